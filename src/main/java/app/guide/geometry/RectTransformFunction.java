/*
 * Rotates a rectangle into display coordinates and wraps it in an OverlayItem, blanking the bounds
 * when the rotated centre falls too near an edge.
 */
package app.guide.geometry;

import android.graphics.RectF;

import app.callback2.RotationUtils;

import app.overlay2.OverlayItem;
import app.log.DebugLog;

import java.util.function.Function;

public final class RectTransformFunction implements Function {
    public final int orientation;
    public final int angle;
    public final float width;
    public final float height;
    @Override
    public final Object apply(final Object o) {
        final int degree = this.orientation;
        final int angle = this.angle;
        final float width = this.width;
        final float height = this.height;
        final RectF rectF = (RectF)o;
        DebugLog.log("AIGuideRecommend", "rectF", rectF);
        RectF rectF2;
        // Orientation 0 passes width and height as given; any other orientation swaps them for the
        // rotation.
        if (degree == 0) {
            rectF2 = RotationUtils.rotateRect(rectF, angle, width, height);
        }
        else {
            rectF2 = RotationUtils.rotateRect(rectF, angle, height, width);
        }
        // rects centred too close to the edge are dropped
        final float margin = width * 0.15f;
        RectF rectF3;
        // The margin is taken from the width for both axes. Example: width 1000 and height 2000
        // give a margin of 150, so the centre must lie within x 150..850 and y 150..1850.
        if (rectF2.centerX() < margin || rectF2.centerX() > width - margin || rectF2.centerY() < margin || rectF2.centerY() > height - margin) {
            rectF3 = null;
        }
        else {
            rectF3 = rectF2;
        }
        // An item is always returned; when the rect is dropped, callers get null bounds rather
        // than an empty result.
        final OverlayItem overlay = new OverlayItem();
        overlay.bounds = rectF3;
        return overlay;
    }
    
    public RectTransformFunction(final int orientation, final int angle, final float width, final float height) {
        super();
        this.orientation = orientation;
        this.angle = angle;
        this.width = width;
        this.height = height;
    }
}
