/*
 * Plain mutable record for one annotation: a kind code, visibility that defaults to true, style,
 * bounds and position, shape, point style, and start and end detection results.
 */
package app.overlay2;

import android.graphics.RectF;

import detect.FaceDetectResult;
import shot.ShotType;
import app.state.StateEvent;

public class Annotation {
    public int kind;
    // 可见性
    public boolean visible = true;

    public ShotType styleInfo;

    public RectF bounds;
    public float posX;
    public float posY;

    public StateEvent shape;
    public FaceDetectResult.FaceBox pointStyle;
    public FaceDetectResult startPoint;
    public FaceDetectResult endPoint;
}
