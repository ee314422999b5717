/*
 * Serializable holder for a detail entry. It carries a name, two lists of long ids, a GuideState,
 * a Category.Type and two long values. ResultPayload stores it as a field, so it must stay
 * Serializable.
 */
package app.bean;

import app.category.Category;
import app.guide.GuideState;

import java.io.Serializable;
import java.util.List;

public class DetailPayload implements Serializable {
    public String name;
    public List<Long> selectedIds;
    public List<Long> tagIds;
    public GuideState source;
    public Category.Type type;
    public long createdAt;
    public long updatedAt;

}
