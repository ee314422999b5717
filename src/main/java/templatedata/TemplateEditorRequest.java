package templatedata;

/**
 * Input of TemplateEditorContract: the template to open and its row in the list.
 */
public class TemplateEditorRequest {
    public long templateId;
    public int position;
}
