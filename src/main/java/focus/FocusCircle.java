package focus;

/**
 * The focus circle the preview overlay draws, in view pixels.
 */
public class FocusCircle {
    public float centerX;
    public float centerY;
    public float radius;
}
