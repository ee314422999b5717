package app.focus;

/**
 * A tap-to-focus point in preview view coordinates. fromFace is true when the point comes from a
 * detected face instead of a tap.
 */
public class TouchPoint {
    public float x;
    public float y;
    public boolean fromFace;
}
