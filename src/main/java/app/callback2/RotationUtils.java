package app.callback2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Static geometry helpers.
 */
public class RotationUtils {

    /**
     * Returns new points; the input list is left as it is.
     */
    public static List<PointF> mapPoints(Matrix matrix, List<PointF> points) {
        ArrayList<PointF> mapped = new ArrayList<>();
        float[] xy = new float[2];
        for (PointF p : points) {
            xy[0] = p.x;
            xy[1] = p.y;
            matrix.mapPoints(xy);
            mapped.add(new PointF(xy[0], xy[1]));
        }
        return mapped;
    }

    /**
     * Returns the bounds of the mapped rect as a new RectF.
     */
    public static RectF mapRect(Matrix matrix, RectF rect) {
        RectF mapped = new RectF();
        matrix.mapRect(mapped, rect);
        return mapped;
    }

    /**
     * Turns rect, given in a width x height frame, clockwise by degrees into the turned frame
     * (height x width for 90 and 270). Each 90° step maps (l, t, r, b) to (h - b, l, h - t, r):
     * in a 1 x 1 frame (.1, .2, .3, .4) becomes (.6, .1, .8, .3). A null rect or an angle that is
     * not a right angle gives null.
     */
    public static RectF rotateRect(RectF rect, int degrees, float width, float height) {
        int deg = (degrees % 360 + 360) % 360;
        if (rect == null || deg % 90 != 0) return null;
        RectF r = new RectF(rect);
        float w = width;
        float h = height;
        for (int i = 0; i < deg / 90; i++) {
            r = new RectF(h - r.bottom, r.left, h - r.top, r.right);
            float t = w;
            w = h;
            h = t;
        }
        return r;
    }
}
