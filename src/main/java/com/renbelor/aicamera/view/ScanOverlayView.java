/*
 * Image view that can black out everything outside the region a full-height or full-width
 * rectangle with the bitmap's aspect ratio would fill. setImageBitmap records the bitmap bounds
 * and clears the cached mask path. onDraw then rebuilds the path on the first draw that has
 * drawBgOut set and a bitmap, and reuses it after that. setDrawBgOut only toggles painting, so the
 * cached path survives toggling.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public class ScanOverlayView extends ImageFilterView {

    public boolean drawBgOut;
    public RectF imageRect;
    public Path maskPath;
    public Paint maskPaint;

    public final void init() {
        // The mask is opaque black.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#000000"));
        maskPaint.setStyle(Paint.Style.FILL);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131689537);
        Matrix matrix = new Matrix();
    }

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vw = getWidth();
        int vh = getHeight();
        if (drawBgOut && imageRect != null && maskPath == null) {
            float w = imageRect.width();
            float h = imageRect.height();
            // 计算显示区域
            RectF showRect;
            // If the bitmap is narrower in aspect than the view, the side margins are masked;
            // otherwise the top and bottom are. Both results are kept as fractions of the view.
            if (((0f + w) / h) < (0f + vw)/vh) {
                // 裁左右
                float ss1 = 1 - ((0f + w) / h) * vh / vw;
                float cpl = 0.5f * ss1;// 不显示的左右区域
                showRect = new RectF(cpl, 0, 1 - cpl, 1);
            } else {
                // 裁上下
                float ss1 = 1 - (h / (0f + w)) * vw / vh;
                float cpl = 0.5f * ss1;// 不显示的上下区域
                showRect = new RectF(0, cpl, 1, 1 - cpl);
            }
            // 映射到屏幕比例
            RectF showPixelRect = new RectF(
                    showRect.left * vw,
                    showRect.top * vh,
                    showRect.right * vw,
                    showRect.bottom * vh
            );
            maskPath = new Path();
            maskPath.addRect(0,0,vw,vh, Path.Direction.CW);
            // The inner rectangle winds opposite to the full-view one, so the visible area is a
            // hole in the filled mask.
            maskPath.addRect(showPixelRect, Path.Direction.CCW);
        }

        if (drawBgOut && maskPath != null) {
            canvas.save();
            canvas.drawPath(maskPath,maskPaint);
            canvas.restore();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            imageRect = null;
        }
        // Clearing the cache forces the next draw to rebuild the mask for the new bitmap's aspect
        // ratio.
        maskPath = null;
        super.setImageBitmap(bitmap);
    }

    public void setDrawBgOut(boolean drawBgOut) {
        this.drawBgOut = drawBgOut;
        postInvalidate();
    }
}
