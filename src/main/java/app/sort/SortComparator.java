package app.sort;

import android.graphics.RectF;

import app.callback2.RotationUtils;

import java.util.Comparator;

/**
 * One class provides three orderings. The constructor fixes mode, and mode decides how target is
 * cast in compare. Modes 0 and 2 were CameraX's own orderings (surfaces by use case, quirk rules),
 * library code whose classes CameraX 1.5.3 no longer has; only the app's mode 1 is left.
 */
public final class SortComparator implements Comparator {
    public final int mode;
    public final Object target;

    @Override // java.util.Comparator
    public final int compare(Object other, Object another) {
        Object obj = this.target;
        // The mode picks how the target object orders the two values.
        switch (this.mode) {
            case 1:
                RectF viewRect = (RectF) obj;
                return Float.compare(RotationUtils.centerDistance((RectF) other, viewRect), RotationUtils.centerDistance((RectF) another, viewRect));
            default:
                throw new UnsupportedOperationException();
        }
    }

    public SortComparator(RectF viewRect) {
        this.mode = 1;
        this.target = viewRect;
    }
}
