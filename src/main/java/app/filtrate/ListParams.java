package app.filtrate;

import java.util.List;

/**
 * "See more" request of a scan thumbnail list (TemplateListFragment.reportSelection): the id of
 * the last template shown (-1 when none), the scan items of the list and the list's source type.
 */
public class ListParams {
    public long id;
    public List ids;
    public int sourceType;
}
