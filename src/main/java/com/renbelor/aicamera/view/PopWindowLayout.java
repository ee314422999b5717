/*
 * Linear layout that paints its own background: a rounded rectangle with a 10 dp radius, plus a
 * triangular arrow. arrowDirection 1 puts the arrow on the top, 2 on the bottom and 3 on the
 * right; any other value draws the plain rectangle. The rectangle gives up arrowHeight on the
 * arrow's side, and the triangle fills that strip. Because onDraw runs before the children draw,
 * the shape sits behind them.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.screen.DimensionUtils;

public class PopWindowLayout extends LinearLayoutCompat {
    public Paint arrowPaint;
    public float arrowHeight;
    public float arrowWidth;
    public int arrowDirection;
    public float arrowOffset;

    public PopWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PopWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // 绘制背景色
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.FILL);
        // One paint fills both the rectangle and the arrow, so they read as a single shape.
        arrowPaint.setColor(context.getColor(2131099746));

        arrowWidth = DimensionUtils.dpToPx(context, 6);
        arrowHeight = DimensionUtils.dpToPx(context, 6);
        DimensionUtils.dpToPx(context, 6);
        arrowDirection = 1;
        // Paints in onDraw, which a layout skips unless told it draws
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        float l = 0;
        float t = 0;
        float r = width;
        float b = height;

        Path path = new Path();
        // Top and bottom arrows sit at the horizontal centre shifted by arrowOffset, with the tip
        // on the view edge and the base spanning arcX plus or minus half arrowWidth.
        float arcX = width / 2f + arrowOffset;
        float arcY = 0;
        if (arrowDirection == 1) {
            // 上箭头
            t = arrowHeight;
            path.moveTo(arcX, arcY);
            path.lineTo(arcX + arrowWidth / 2, arrowHeight);
            path.lineTo(arcX - arrowWidth / 2, arrowHeight);
            path.close();

        } else if (arrowDirection == 2) {
            // 下箭头
            b = b - arrowHeight;
            path.moveTo(arcX, height);
            path.lineTo(arcX + arrowWidth / 2,b);
            path.lineTo(arcX - arrowWidth / 2, b);
            path.close();

        } else if (arrowDirection == 3){
            // 右箭头
            arcY = b / 2f;
            r = r - arrowHeight;
            path.moveTo(width, arcY);
            path.lineTo(r, arcY - arrowWidth / 2);
            path.lineTo(r,arcY + arrowWidth / 2);

            path.close();
        }
        float radius = DimensionUtils.dpToPx(getContext(), 10);
        canvas.drawRoundRect(l, t , r, b, radius, radius, arrowPaint);

        canvas.drawPath(path, arrowPaint);
    }
}
