package templatedata;

import java.io.Serializable;
import java.util.List;

/**
 * Arguments of one template list, under Bundle key "template_lib_tab_key": name is the list's
 * title, query the request's tabs JSON (or the search words), strict asks for exact matching,
 * shuffle starts at a random index, ids are the templates of an id-based list.
 */
public class TemplateLibTab implements Serializable {
    public String name;
    public String query;
    public boolean strict;
    public boolean shuffle = true;
    public List<Long> ids;
}
