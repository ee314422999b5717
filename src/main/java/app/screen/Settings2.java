/*
 * Process-wide mutable static settings: numeric tuning values, three preset width and height pairs
 * stored in AnimationCurve objects, and one shared instance carrying a guideType. All fields are
 * public and non-final, so any class can change them at runtime.
 */
package app.screen;

import app.animation.AnimationCurve;

public class Settings2 {

    public static boolean autoRotate = false;
    public static int retryCount = 5;
    public static float strokeWidth = 0.12f;
    public static float alphaThreshold = 0.75f;
    public static float tolerance = 0.04f;
    /**
     * One third, stored as a float.
     */
    public static float ratio = 0.33333334f;
    public static float minRatio = 0.1f;
    public static long timeoutMillis = 3000;
    public static float epsilon = 0.05f;
    public static float dampingRatio = 0.4f;

    public static AnimationCurve smallSize;
    public static AnimationCurve squareSize;
    public static AnimationCurve largeSize;

    static {
        // The presets are built in a static initializer because each needs create() followed by
        // field writes. The sizes are 110x70, 90x90 and 100x80.
        AnimationCurve small = AnimationCurve.create();
        small.width = 110;
        small.height = 70;
        smallSize = small;
        AnimationCurve square = AnimationCurve.create();
        square.width = 90;
        square.height = 90;
        squareSize = square;
        AnimationCurve large = AnimationCurve.create();
        large.width = 100;
        large.height = 80;
        largeSize = large;
    }

    public static String defaultText = "";

    public static boolean dismissed = false;

    /**
     * Not initialized, so it starts at 0.
     */
    public static long refreshInterval;

    /** The current guide settings. */
    public static Settings2 current = new Settings2();

    /**
     * A boxed Integer starting at 0, so it can also hold null.
     */
    public Integer guideType = 0;
}
