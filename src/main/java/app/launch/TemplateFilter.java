package app.launch;

import java.io.Serializable;

/**
 * The template a launch opens: templateId is its id, type its layout (ratio) type.
 */
public class TemplateFilter implements Serializable {
    public long templateId;
    public int type;
}
