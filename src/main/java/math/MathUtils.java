package math;

public class MathUtils {

    /**
     * Linear interpolation from {@code start} by {@code fraction} of the step {@code to - from}.
     * For example, to 3, from 1, fraction 0.25 and start 1 give 1.5.
     */
    public static float interpolate(float to, float from, float fraction, float start) {
        return start + fraction * (to - from);
    }
}
