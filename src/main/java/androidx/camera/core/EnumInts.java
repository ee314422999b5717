package androidx.camera.core;

import com.renbelor.aicamera.R;

/**
 * The app's own enum helpers, which R8 moved into this package when it turned the app's enums
 * into ints: a constant is kept as its ordinal plus one, and 0 stands for null.
 */
public final class EnumInts {

    /** The ordinal of an enum constant kept as an int. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** Text colour resource of a caption size; the app only ever uses the default size. */
    public static int captionColor(int size) {
        return R.color.white;
    }

    /** Icon of the action bar's fifth button (switch camera) for a panel mode. */
    public static int switchCameraIcon(int mode) {
        return R.drawable.ic_camera_switch;
    }

    /** Zoom ratio shown for a zoom step: 2 is the 1x step, 3 the 2x step. */
    public static float zoomRatio(int zoomType) {
        return zoomType == 3 ? 2.0f : 1.0f;
    }
}
