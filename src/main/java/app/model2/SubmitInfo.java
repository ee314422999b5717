package app.model2;

/**
 * A text row of the template list: the hint shown when the list is empty (viewType 6) or the
 * "more" row (viewType 2).
 */
public class SubmitInfo {
    public int textColor;
    public String text;
    public int textSize;
    public boolean hint;
    public int viewType;
}
