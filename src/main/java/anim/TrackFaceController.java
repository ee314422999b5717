package anim;

/**
 * Interpolation helper for the matrix animation.
 */
public class TrackFaceController {

    /**
     * Returns base + (end - start) * fraction. Called with base = start, this is the linear step
     * from start to end: end 10, start 2 and fraction 0.25 give 4.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
