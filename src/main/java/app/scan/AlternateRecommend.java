package app.scan;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.overlay2.Adjustment;

import pose.BaseRecommend;

/**
 * Places a medium-shot guide: the pose box on the nearer vertical third line and the face on the
 * upper third line.
 */
public class AlternateRecommend extends BaseRecommend {

    /**
     * 计算 X 坐标
     */
    @Override
    public float computeOffsetX(float heightRatio, Adjustment data, float size) {
        float x = data.brightness;
        // A centre left of the middle goes to the left third line, otherwise to the right one.
        if (x / size < 0.5f) {
            return size / 3f - x;
        }
        return size * 2f / 3f - x;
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
        return "中景-默认模式";
    }
}
