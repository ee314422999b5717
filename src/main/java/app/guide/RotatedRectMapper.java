/*
 * Maps a recommended box into a single-face FaceDetectResult in preview pixels. The box is rotated
 * while still unscaled, and only then are its edges multiplied by the factors.
 */
package app.guide;

import android.graphics.RectF;

import java.util.function.Function;

import detect.FaceDetectResult;

// Rotates an [x, y, width, height] box back by the given rotation, then scales it into a single-face result.
public final class RotatedRectMapper implements Function {
    public final int rotation;
    public final float scaleX;
    public final float scaleY;

    public RotatedRectMapper(int rotation, float scaleX, float scaleY) {
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public Object apply(Object o) {
        int degrees = this.rotation;
        float sx = this.scaleX;
        float sy = this.scaleY;
        float[] box = (float[]) o;
        FaceDetectResult faceDetectResult = new FaceDetectResult();
        FaceDetectResult.FaceBox faceBox = new FaceDetectResult.FaceBox();
        // The angle passed is 360 minus the rotation normalised to 0..359, so 90 gives 270 and 0
        // gives 360. The unit scales leave the size to the multiplication below.
        RectF rotated = app.callback2.RotationUtils.rotateRect(new RectF(box[0], box[1], box[0] + box[2], box[1] + box[3]), 360 - (degrees + 360) % 360, 1.0f, 1.0f);
        faceBox.left = rotated.left * sx;
        faceBox.top = rotated.top * sy;
        faceBox.right = rotated.right * sx;
        faceBox.bottom = rotated.bottom * sy;
        faceDetectResult.faces = new FaceDetectResult.FaceBox[]{faceBox};
        return faceDetectResult;
    }
}
