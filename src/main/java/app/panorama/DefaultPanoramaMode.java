/*
 * Computes the default panorama offsets by thirds. X comes from data.brightness measured against
 * size, and Y from the pitch angle and the centre of accRect.
 */
package app.panorama;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.animation.AnimationCurve;

import app.overlay2.Adjustment;

import app.screen.Settings2;

import pose.BaseRecommend;

public class DefaultPanoramaMode extends BaseRecommend {


    /**
     * 计算 X 坐标
     */
    @Override
    public float computeOffsetX(float pitchAngle, Adjustment data, float size) {
        float x = data.brightness;
        float xProgress = x / size;
        // E.g. with size 300: x 50 gives 100 - 50 = 50, x 150 gives 0, and x 250 gives 200 - 250 =
        // -50.
        if (xProgress < 0.33333334f) {
            x = size / 3f - x;
        } else if (xProgress < 0.6666667f) {
            x = 0;
        } else {
            x = size * 2f / 3f - x;
        }
        return x;
    }

    /**
     * 计算 Y 坐标
     */
    @Override
    public float computeOffsetY(float pitchAngle, Adjustment data, @NonNull RectF accRect, float size) {
        PointF accPoint = new PointF(accRect.left + accRect.width() / 2f, accRect.top + accRect.height() / 2f);
        float y;
        float yProgress = pitchAngle;
        // pitchAngle is compared with fixed thresholds, not divided by size; from 0.5 up, Y comes
        // from data.tint instead of accRect.
        if (yProgress < 0.33333334f) {
            y = size * 2f / 3f - accPoint.y;
        } else if (yProgress < 0.5f) {
            y = size / 2f - accPoint.y;
        } else {
            AnimationCurve curve = Settings2.smallSize;
            y = size * 0.92f - data.tint;
        }
        return y;
    }

    /**
     * 模式名称
     */
    @Override
    public String getModeName() {
        return "全景-默认模式";
    }

}
