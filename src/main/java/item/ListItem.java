package item;

/**
 * One page of the first-run tips: type 1 is a tip copied from an ItemSource, type 2 the closing page.
 */
public class ListItem {
    public int type;
    public String title;
    public int icon;
    public String value;
    public String hint;
    public int id;
}
