package app.model;

import android.graphics.RectF;

import app.overlay2.Adjustment;

import shot.ShotType;

/**
 * The input of the pose validity check: the pose box (contrast, saturation, warmth, tint = left,
 * top, right, bottom), the face rect, the frame size, its rotation and the shot type.
 */
public class PoseInput {
    public Adjustment guide;
    public RectF face;
    public float width;
    public float height;
    public int orientation;
    public ShotType shotType;
}
