/*
 * Page data: a title, a type, a tag list and a scale that defaults to 1.
 */
package app.model2;

import java.util.List;

public class PageRecord {
    public String title;
    public int type;
    public List<TagRecord> items;
    public float scale = 1f;
}
