package detect;

/**
 * Face detector setup: the camera image size and the preview view size the faces are mapped to.
 */
public class DetectConfig {
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
}
