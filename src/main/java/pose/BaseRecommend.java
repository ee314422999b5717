/*
 * Builds an overlay box from an annotation's detection data. It turns the keypoint box and the
 * bounds upright by undoing the annotation's angle, then measures the keypoint box height against
 * the upright preview height. Subclasses turn that ratio into X and Y offsets; the bounds are
 * shifted by them and rotated back. Subclasses supply computeOffsetX and computeOffsetY and may
 * rename the mode shown in the label.
 */
package pose;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.callback2.RotationUtils;

import app.log.DebugLog;

import app.overlay2.Adjustment;
import app.overlay2.Annotation;
import app.overlay2.OverlayItem;
import detect.FaceDetectResult;

/**
 * 推荐抽象基类
 */
public abstract class BaseRecommend {

    //获取目标实际帧点位
    public OverlayItem getTargetKeyPoint(Annotation fpoint) {
        //目标信息
        int targetAngle = fpoint.kind; //目标旋转角度

        float[] targetImage = new float[]{fpoint.posX, fpoint.posY}; //目标图片宽高
        FaceDetectResult.FaceBox target_kps = fpoint.pointStyle;
        RectF target_rectf = fpoint.bounds;
        DebugLog.log("BaseRecommend", "getTargetKeyPoint", "target_rotate", targetAngle);

        RectF target_kps_rectf = new RectF(target_kps.left, target_kps.top, target_kps.right, target_kps.bottom);

        // Undoes the stored angle: 90 gives 270, and 0 gives 0 rather than 360 because of the
        // modulo.
        int targetR = (360 - targetAngle) % 360;
        RectF target_angled_pose_rectf = RotationUtils.rotateRect(target_kps_rectf, targetR, targetImage[0], targetImage[1]);
        RectF target_angled_rectf = RotationUtils.rotateRect(target_rectf, targetR, targetImage[0], targetImage[1]);

        //预览图片
        RectF previewImage = new RectF(0, 0, targetImage[0], targetImage[1]);
        Matrix previewMatrix = new Matrix();
        previewMatrix.setRotate(targetR, previewImage.centerX(), previewImage.centerY());
        // mapRect keeps the axis-aligned bounds of the rotated rectangle, so at 90 or 270 a 1080
        // by 1920 image becomes a preview 1920 wide and 1080 high.
        previewMatrix.mapRect(previewImage);
        float previewWidth = previewImage.width();
        float previewHeight = previewImage.height();
        // Share of the upright preview height taken by the keypoint box, for example 540 / 1080 =
        // 0.5; it feeds both offset hooks and the label.
        float userHeight_ratio = target_angled_pose_rectf.height() / previewHeight;

        DebugLog.log("BaseRecommend", "userPoseItem", target_kps);
        DebugLog.log("BaseRecommend", "userPoseRectF", target_angled_pose_rectf);
        DebugLog.log("BaseRecommend", "userRectF", target_angled_rectf);
        DebugLog.log("BaseRecommend", "userHRatio", userHeight_ratio);
        DebugLog.log("BaseRecommend", "previewHeight", previewHeight);

        // These Adjustment fields carry the upright keypoint box's centre X and its left, top,
        // right and bottom edges into the offset hooks.
        Adjustment axisJudge = new Adjustment();
        axisJudge.brightness = target_angled_pose_rectf.centerX();
        target_angled_pose_rectf.centerY();
        axisJudge.contrast = target_angled_pose_rectf.left;
        axisJudge.saturation = target_angled_pose_rectf.top;
        axisJudge.warmth = target_angled_pose_rectf.right;
        axisJudge.tint = target_angled_pose_rectf.bottom;
        boolean poseValid = true;
        DebugLog.log("BaseRecommend", "mPoseValidProcess", "poseValid", poseValid);
        //根据X轴偏移
        float offsetX = computeOffsetX(userHeight_ratio, axisJudge, previewWidth);

        //根据Y轴偏移
        float offsetY = computeOffsetY(userHeight_ratio, axisJudge, target_angled_rectf, previewHeight);

        // Offsets are applied in the upright frame, then the box is rotated by the original angle
        // using the upright preview size.
        RectF drawRectF = new RectF(target_angled_rectf.left + offsetX, target_angled_rectf.top + offsetY, target_angled_rectf.right + offsetX, target_angled_rectf.bottom + offsetY); //角度处理
        drawRectF = RotationUtils.rotateRect(drawRectF, targetAngle, previewWidth, previewHeight);

        OverlayItem customItem = OverlayItem.createDefault();
        customItem.bounds = drawRectF;
        customItem.label = String.format("当前模式%s\r\n高度占比:%s", this.getModeName(), userHeight_ratio);
        return customItem;
    }

    /**
     * Default mode name shown in the label; subclasses override it to name their mode.
     */
    public String getModeName() {
        return "无";
    }


    /**
     * Returns the horizontal shift for the upright bounds, in upright preview coordinates.
     */
    public abstract float computeOffsetX(float userHeight_ratio, Adjustment axisJudge, float previewWidth);

    /**
     * Returns the vertical shift for the upright bounds, which are also passed in for the subclass
     * to use.
     */
    public abstract float computeOffsetY(float userHeight_ratio, Adjustment axisJudge, RectF target_angled_rectf, float previewHeight);
}
