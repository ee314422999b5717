/*
 * Decides whether a guide rect and face fit the image. The frame is shrunk toward its center by
 * the tolerance on each side. The guide must then lie inside bounds that span ten image sizes,
 * except on the edge the orientation selects, and also on the opposite edge for distance shots,
 * where they are clamped to the shrunk frame. A short guide passes regardless of position, and the
 * face width must not exceed a fraction of the image height.
 */
package app.pose;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.log.DebugLog;
import app.model.PoseInput;
import app.overlay2.Adjustment;
import app.process.FaceSmoother;
import app.screen.Settings2;
import shot.ShotType;

public class PoseValidityFilter extends FaceSmoother {

    @Override
    public boolean validate(PoseInput poseInput) {
        ShotType shotType = ShotType.DISTANCE_SHOT;

        Adjustment guideRect = poseInput.guide;
        RectF faceRect = poseInput.face;
        float imgWidth = poseInput.width;
        float imgHeight = poseInput.height;
        int orientation = poseInput.orientation;
        ShotType currentShotType = poseInput.shotType;

        // Frame shrunk by the tolerance on every side
        RectF frameRect = new RectF(0.0f, 0.0f, imgWidth, imgHeight);
        Matrix matrix = new Matrix();
        // Example: tolerance 0.1 gives a scale of 0.8, so a 1000 x 800 frame becomes x 100 to 900
        // and y 80 to 720.
        float scale = 1.0f - (Settings2.tolerance * 2);
        matrix.setScale(scale, scale, frameRect.centerX(), frameRect.centerY());
        matrix.mapRect(frameRect);

        // The four Adjustment fields are taken as left, top, right and bottom of the guide.
        RectF guide = new RectF(guideRect.contrast,
                                guideRect.saturation,
                                guideRect.warmth,
                                guideRect.tint);

        float heightRatio = guide.height() / imgHeight;
        if (orientation == 90 || orientation == 270) {
            // At 90 or 270 the guide's width over the image width replaces the height ratio.
            heightRatio = guide.width() / imgWidth;
        }

        // These wide bounds leave unclamped edges practically unlimited. Orientations other than
        // 0, 90, 180 and 270 leave every edge wide.
        RectF bounds = new RectF(-imgWidth * 10.0f, -imgHeight * 10.0f,
                                 imgWidth * 10.0f, imgHeight * 10.0f);
        if (orientation == 0) {
            bounds.top = frameRect.top;
            if (currentShotType == shotType) {
                bounds.bottom = frameRect.bottom;
            }
        } else if (orientation == 90) {
            bounds.right = frameRect.right;
            if (currentShotType == shotType) {
                bounds.left = frameRect.left;
            }
        } else if (orientation == 180) {
            bounds.bottom = frameRect.bottom;
            if (currentShotType == shotType) {
                bounds.top = frameRect.top;
            }
        } else if (orientation == 270) {
            bounds.left = frameRect.left;
            if (currentShotType == shotType) {
                bounds.right = frameRect.right;
            }
        }

        DebugLog.log("PoseValidScreenProcess", "poseValid", "userFaceRectF", faceRect.width(), imgHeight * Settings2.ratio);
        DebugLog.log("PoseValidScreenProcess", "poseValid",
                   "userHeightRatio", heightRatio,
                   "screenValidRect", bounds.contains(guide),
                   "faceValid", faceRect.width() <= imgHeight * Settings2.ratio);

        // Position passes if the guide is small relative to the image or lies fully within the
        // bounds. Both position and face size must pass.
        boolean positionValid = heightRatio <= Settings2.alphaThreshold || bounds.contains(guide);
        boolean faceSizeValid = faceRect.width() <= imgHeight * Settings2.ratio;
        return positionValid && faceSizeValid;
    }

    public PoseValidityFilter() {
        super(2);
    }
}
