package app.model;

import android.graphics.RectF;

import com.renbelor.detect.image.bean.CVImage;

/**
 * One face frame for the pose analyzer. statusFlag is the previous frame's match result.
 */
public class PoseRequest {
    public CVImage image;
    public RectF faceRect;
    public RectF screenRect;
    public int width;
    public int height;
    public int rotation;
    public int sensorOrientation;
    public int displayRotation;
    public Boolean statusFlag;
}
