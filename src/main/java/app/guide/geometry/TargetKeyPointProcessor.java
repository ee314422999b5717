/*
 * Computes where the guide overlay should sit relative to a detected face, caching the result so
 * that calls without a position update return the previous OverlayItem. The user's box and the
 * guide bounds are first rotated by the inverse of the element's orientation. PoseOffsetFunction
 * then shifts the guide bounds by the offset between the detected face and the user's box.
 * RectTransformFunction rotates the result back and drops it near the edges. The X and Y offset
 * hooks always return 0.
 */
package app.guide.geometry;

import android.graphics.RectF;

import app.callback2.RotationUtils;

import app.overlay2.Adjustment;
import app.overlay2.Annotation;
import app.overlay2.OverlayItem;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.data.ObservableValue;
import detect.FaceDetectResult;
import app.log.DebugLog;
import pose.BaseRecommend;

import java.util.Optional;

public class TargetKeyPointProcessor extends BaseRecommend {
    /**
     * The last OverlayItem from getTargetKeyPoint; while the element's visible flag is false, a
     * stored value is returned as is.
     */
    public ObservableValue cache;
    
    public TargetKeyPointProcessor() {
        this.cache = new ObservableValue(7);
    }
    
    @Override
    public OverlayItem getTargetKeyPoint(final Annotation element) {
        DebugLog.log("AIGuideRecommend", "getTargetKeyPoint", "AIGuideRecommend--运行");
        final boolean element2 = element.visible;
        final Object[] array = new Object[1];
        array[0] = element2;
        DebugLog.log("AIGuideRecommend", "getTargetKeyPoint", "updatePosition", array);
        // reuse the last result unless a position update was requested
        if (!element2 && this.cache.value != null) {
            DebugLog.log("AIGuideRecommend", "getTargetKeyPoint", "updatePosition------not");
            return (OverlayItem) this.cache.value;
        }
        final int orientation = element.kind;
        final float width = element.posX;
        final FaceDetectResult.FaceBox use = element.pointStyle;
        final float height = element.posY;
        final FaceDetectResult originImageUserFace = element.endPoint;
        final RectF g = element.bounds;
        // The face box is taken from the detection result through the mappers; with no result or
        // no face, the method yields an empty OverlayItem.
        final FaceDetectResult.FaceBox faceBox = (FaceDetectResult.FaceBox) Optional.ofNullable(originImageUserFace).map(ResultExtractor.firstItemField).map(ItemMapper.FIRST_FACE_BOX_MAPPER).orElse(null);
        OverlayItem GuideItem;
        if (faceBox != null) {
            // Inverse rotation: orientation 90 gives 270, while orientation 0 stays 0.
            final int degree = (360 - orientation) % 360;
            final RectF useFace = RotationUtils.rotateRect(new RectF(use.left, use.top, use.right, use.bottom), degree, width, height);
            final RectF faceRect = new RectF(faceBox.left, faceBox.top, faceBox.right, faceBox.bottom);
            final RectF baseRect = RotationUtils.rotateRect(g, degree, width, height);
            // RectTransformFunction gets degree as its orientation and the element's kind as its
            // angle. It therefore rotates the shifted rect back, and it swaps width and height
            // unless degree is 0.
            GuideItem = (OverlayItem) Optional.ofNullable(faceRect).map(new PoseOffsetFunction(this, useFace, baseRect)).map(new RectTransformFunction(degree, orientation, width, height)).orElse(new OverlayItem());
        }
        else {
            GuideItem = new OverlayItem();
        }
        // Empty items are cached as well as computed ones, so a later call with visible false
        // returns an empty item too.
        this.cache.update(GuideItem);
        return GuideItem;
    }
    
    @Override
    public float computeOffsetX(final float offsetX, final Adjustment adjustment, final float width) {
        return 0.0f;
    }
    
    @Override
    public float computeOffsetY(final float offsetY, final Adjustment adjustment, final RectF rectF, final float height) {
        return 0.0f;
    }
}
