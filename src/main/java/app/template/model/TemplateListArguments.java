package app.template.model;

import java.util.List;

/**
 * "See more" request of a template-scan list (ScanThumbnailFragment2.reportSelection): the start
 * id (-1 for the beginning), the template ids and the list's source type (3 or 4).
 */
public class TemplateListArguments {
    public long startId;
    public List<Long> ids;
    public int sourceType;
}
