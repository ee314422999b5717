package guidance;

import com.renbelor.detect.image.bean.CVImage;

import java.nio.ByteBuffer;
import java.util.List;

import feature.FeatureSet;

/**
 * A camera frame for detection: the copied YUV planes or a native image, with its size and
 * rotations (rawRotation is the sensor rotation in degrees, rotation the image rotation).
 */
public class DetectInput {
    public List<Plane> planes;
    public CVImage nativeImage;
    public int width;
    public int height;
    public int rotation;
    public int rawRotation;
    public int deviceOrientation;
    public int front;
    public FeatureSet features;

    public static class Plane {
        public ByteBuffer buffer;
        public int pixelStride;
        public int rowStride;
    }
}
