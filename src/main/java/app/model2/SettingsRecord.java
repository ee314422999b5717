/*
 * Mutable record combining profile fields, size and orientation, state flags and the display
 * attributes of a template list row. Every field is public and set directly by callers, with no
 * validation.
 */
package app.model2;

import android.graphics.Color;

public class SettingsRecord {
    public long id;
    public String name;
    /**
     * Grey default parsed on each construction; parseColor throws IllegalArgumentException on a
     * malformed string, so this literal must stay a valid hex colour.
     */
    public int color = Color.parseColor("#8B8B8B");
    public String url;
    public boolean vip;
    public int sex;
    public long createdAt;
    public long updatedAt;
    /**
     * New instances start at version 1, not 0.
     */
    public int version = 1;
    public int orientation;
    public int height;
    public int width;
    public boolean enabled;
    public boolean visible;
    public boolean selected;
    public boolean flipped;
    public int age;
    // Template list rows (app.template.filter.TemplateItemAdapter).
    public int viewType;
    public int type;
    public int state;
    public String text;
    public int textColor;
    public int textSize;
    public boolean iconVisible;
    public boolean detailVisible;
    public boolean favorite;
    public long favoriteCount;
    public long viewCount;
    public boolean selectable;
    public boolean hasColor;
}
