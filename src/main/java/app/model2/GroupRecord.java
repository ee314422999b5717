/*
 * Plain data holder for one group: code, name, description, position, depth, view type, suffix and
 * related count, owning a list of key-value child items.
 */
package app.model2;

import java.util.List;

public class GroupRecord {

    public String code;
    public String name;
    public String desc;
    public int x;
    public int y;
    public int depth;
    // Search home rows (app.template.filter.OptionAdapter).
    public int viewType;
    public String suffix;
    public long relatedCount;

    public List<ItemRecord2> children;
}
