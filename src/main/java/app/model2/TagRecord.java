/*
 * Selectable label, used as an item of a page's tag list.
 */
package app.model2;

public class TagRecord {
    public String label;
    public boolean selected;
}
