package detect;

import android.graphics.RectF;

import com.renbelor.detect.image.bean.CVImage;

import java.nio.ByteBuffer;

import app.bean.CropRegion;
import app.state.StateEvent;

/**
 * One preview frame on its way through face detection and guidance. buffer holds the frame,
 * image its native copy and faceRects the faces found in preview pixels; statusFlag carries the
 * previous frame's match result into the analyzers.
 */
public class FrameInput {
    public ByteBuffer buffer;
    public int width;
    public int height;
    public int frameRotation;
    public int imageRotation;
    public int deviceOrientation;
    public int sensorOrientation;
    public StateEvent stateEvent;
    public RectF roi;
    public CropRegion cropRegion;
    public CVImage image;
    public RectF[] faceRects;
    public Boolean statusFlag;
}
