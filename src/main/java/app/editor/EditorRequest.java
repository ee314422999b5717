package app.editor;

/**
 * Input of EditorResultContract: the custom template to open and its cover image.
 */
public class EditorRequest {
    public long id;
    public String name;
}
