/*
 * Damps jitter in the first detected face. When the new face's center is within 5 dp, converted to
 * pixels, of the last kept face, the last face is reused.
 */
package app.pose;

import android.content.Context;
import android.graphics.RectF;

import app.callback2.RotationUtils;

import app.process.FaceSmoother;
import app.screen.DimensionUtils;
import app.util2.CommonUtils;

public class FaceStabilizer extends FaceSmoother {

    public int threshold;
    public RectF lastFace;

    public FaceStabilizer(Context ctx) {
        super(1);
        this.threshold = DimensionUtils.dpToPx(ctx, 5.0f);
    }

    @Override
    public RectF[] filterFaces(RectF[] inputFaces) {
        RectF currentFace = CommonUtils.firstElement(inputFaces);
        if (currentFace != null && lastFace != null) {
            float diff = RotationUtils.centerDistance(lastFace, currentFace);
            // Small movements keep the previous face to avoid jitter
            if (diff <= threshold) {
                // This overwrites the caller's array in place. lastFace stays as it was, so slow
                // drift below the threshold never moves the reference.
                inputFaces[0] = lastFace;
                return inputFaces;
            }
        }
        // A null face here resets the reference as well.
        lastFace = currentFace;
        return inputFaces;
    }
}
