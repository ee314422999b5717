package app.common;

/**
 * The device orientation, fed by QuickTakeFragment's OrientationListener.
 */
public class DeviceOrientation {
    /**
     * The last raw reading in degrees, 0..359.
     */
    public static int current;

    /**
     * current rounded to the nearest right angle: 0, 90, 180 or 270. For example, 44 gives 0 and
     * 46 and 134 give 90.
     */
    public static int getRotation() {
        return (current + 45) / 90 * 90 % 360;
    }
}
