package app.face;

/**
 * One motion sensor sample: the three axis values.
 */
public class FaceFrame {
    public float[] values;
}
