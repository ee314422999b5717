/*
 * Serializable query holder: tag ids, a TemplateFilter, a page index and a selected-only flag.
 */
package app.bean;

import app.launch.TemplateFilter;

import java.io.Serializable;
import java.util.List;

public class TemplateQuery implements Serializable {
    public List<Long> tagIds;
    public TemplateFilter filter;
    public int pageIndex;
    public boolean selectedOnly;
}
