package app.dispatch;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Converts detector rects in float pixels to the int rects the overlay draws.
 */
public final class RectConverter {

    /**
     * Each edge is rounded to the nearest pixel.
     */
    public static Rect toRect(RectF rectF) {
        Rect rect = new Rect();
        rectF.round(rect);
        return rect;
    }
}
