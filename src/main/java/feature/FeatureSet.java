package feature;

/**
 * The device features recorded with a preview frame: the accelerometer reading at that time (null
 * before the first reading).
 */
public class FeatureSet {
    public float[] values;
}
