/*
 * Multiplies an AI box's edges by two factors so normalised values land in pixel space. Kind 0 is
 * used for the face rect and kind 1 for the recommended person box.
 */
package app.guide;

import android.graphics.RectF;

import java.util.function.Function;

import detect.FaceDetectResult;

// Scales an [x, y, width, height] box into a RectF (mode 0) or a single-face FaceDetectResult (other modes).
public final class RectScaler implements Function {
    public final float scaleX;
    public final float scaleY;
    public final int mode;

    public RectScaler(float scaleX, float scaleY, int mode) {
        this.mode = mode;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            case 0:
                float sx = this.scaleX;
                float sy = this.scaleY;
                float[] box = (float[]) o;
                // Width and height are added before scaling, so [0.1, 0.2, 0.5, 0.4] with factors
                // 1000 and 2000 gives RectF(100, 400, 600, 1200).
                return new RectF(box[0] * sx, box[1] * sy, (box[0] + box[2]) * sx, (box[1] + box[3]) * sy);
            default:
                float boxScaleX = this.scaleX;
                float boxScaleY = this.scaleY;
                // The input must hold at least four values, or the indexing throws.
                float[] values = (float[]) o;
                FaceDetectResult faceDetectResult = new FaceDetectResult();
                FaceDetectResult.FaceBox faceBox = new FaceDetectResult.FaceBox();
                faceBox.left = values[0] * boxScaleX;
                faceBox.top = values[1] * boxScaleY;
                faceBox.right = (values[0] + values[2]) * boxScaleX;
                faceBox.bottom = (values[1] + values[3]) * boxScaleY;
                faceDetectResult.faces = new FaceDetectResult.FaceBox[]{faceBox};
                return faceDetectResult;
        }
    }
}
