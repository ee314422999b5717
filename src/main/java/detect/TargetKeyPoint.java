package detect;

/**
 * A target box for the AI guide. The edges are fractions of the frame size.
 */
public class TargetKeyPoint {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public TargetKeyPoint() {
    }

    public TargetKeyPoint(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
