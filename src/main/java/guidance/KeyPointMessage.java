package guidance;

import detect.FaceDetectResult;

/**
 * The current and target key-point boxes for the overlay.
 */
public class KeyPointMessage {
    public FaceDetectResult.FaceBox[] realKeyPoints;
    public FaceDetectResult.FaceBox[] targetKeyPoints;
    public float threshold;
}
