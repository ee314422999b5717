/*
 * Mutable overlay record with type, text, label, bounds and offsets; createDefault returns one
 * with type 1 and every other field unset.
 */
package app.overlay2;

import android.graphics.RectF;

public class OverlayItem {
    public int type;

    public String text;

    public String label;

    public RectF bounds;
    public float offsetX;
    public float offsetY;

    public static OverlayItem createDefault() {
        OverlayItem o = new OverlayItem();
        o.type = 1;
        return o;
    }

}
