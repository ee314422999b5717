package detect;

/**
 * A detection result: the boxes of the faces found.
 */
public class FaceDetectResult {
    public FaceBox[] faces;

    public static class FaceBox {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }
}
