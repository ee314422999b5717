package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the whole view except a rounded guide area, then fills that area with its own colour.
 * setShowRect replaces the area and requests a redraw; while it is null, nothing is drawn beyond
 * the base view.
 */
public class GuideView extends View {

    public RectF showRect;
    public Paint outerPaint;
    public Paint innerPaint;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    public final void initPaints() {
        // 绘制指导区域
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(getContext().getColor(2131099753));

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(getContext().getColor(2131099747));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRect != null) {
            Path path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // 以指导区域为空洞
            path.addRoundRect(showRect, showRect.width() / 2, showRect.width() / 2, Path.Direction.CCW);
            canvas.drawPath(path , outerPaint);
            // 填充指导区域
            canvas.drawRoundRect(showRect,showRect.width() / 2, showRect.width() / 2, innerPaint);


        }
    }

    public void setShowRect(RectF rectF) {
        showRect = rectF;
        postInvalidate();
    }
}
