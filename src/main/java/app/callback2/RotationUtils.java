package app.callback2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import prefs.PreferenceStore;
import storage.TokenStore;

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

    /**
     * Distance between the centers of two rects.
     */
    public static float centerDistance(RectF a, RectF b) {
        return (float) Math.hypot(a.centerX() - b.centerX(), a.centerY() - b.centerY());
    }

    /**
     * Overlap of two rects as intersection over union, from 0 (apart) to 1 (the same).
     */
    public static float overlap(RectF a, RectF b) {
        RectF inter = new RectF();
        if (!inter.setIntersect(a, b)) return 0f;
        float interArea = inter.width() * inter.height();
        float union = a.width() * a.height() + b.width() * b.height() - interArea;
        return union <= 0 ? 0f : interArea / union;
    }

    /**
     * Ratio type of a template's detail ratio, height:width as ScanViewModel reads it ("3:4" is
     * HORIZONTAL): "3:4" 1, "4:3" 2, "1:1" 3, "9:16" 4, "16:9" 5, and 0 for anything else.
     */
    public static int parseRatioType(String ratio) {
        if ("3:4".equals(ratio)) {
            return 1;
        } else if ("4:3".equals(ratio)) {
            return 2;
        } else if ("1:1".equals(ratio)) {
            return 3;
        } else if ("9:16".equals(ratio)) {
            return 4;
        } else if ("16:9".equals(ratio)) {
            return 5;
        }
        return 0;
    }

    /**
     * Gson text of value, as sent in JSON request parts.
     */
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /**
     * Local sign-out after the server reported an expired session: drops the stored session and
     * user.
     */
    public static void logout(Context context) {
        PreferenceStore.put("aimc_sp_login_session", null);
        TokenStore.saveUser(null);
    }

    public static void logout(Context context, boolean logout) {
        if (logout) {
            logout(context);
        }
    }

    public static void setSessionExpired(Context context, boolean expired) {
        if (expired) {
            logout(context);
        }
    }
}
