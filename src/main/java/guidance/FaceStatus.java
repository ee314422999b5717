package guidance;

/**
 * The match status of the last guided frame.
 */
public enum FaceStatus {
    FAIL,
    SUCCESS
}
