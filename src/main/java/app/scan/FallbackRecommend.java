package app.scan;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.overlay2.Adjustment;

import pose.BaseRecommend;

/**
 * Places a close-shot guide: the pose box is centred horizontally and the face on the upper third
 * line.
 */
public class FallbackRecommend extends BaseRecommend {

    /**
     * 计算 X 坐标
     */
    @Override
    public float computeOffsetX(float heightRatio, Adjustment data, float size) {
        // data.brightness is the pose box centre x: 200 in a 300 wide frame gives -50.
        return size / 2f - data.brightness;
    }

    /**
     * 计算 Y 坐标
     */
    @Override
    public float computeOffsetY(float heightRatio, Adjustment data, @NonNull RectF accRect, float size) {
        PointF accPoint = new PointF(accRect.centerX(), accRect.centerY());
        return size / 3f - accPoint.y;
    }

    /**
     * 模式名称
     */
    @Override
    public String getModeName() {
        return "近景-默认模式";
    }
}
