/*
 * Image view that clips its drawn image to a border path and can stroke that path on top. The XML
 * attributes are read by index, with these defaults: shape 0 (rounded rectangle), 1 dp width and
 * radius, red colour, and no border. Each draw rebuilds the path from the current size, clips the
 * image to it, then strokes the same path outside the clip.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.screen.DimensionUtils;

import com.renbelor.aicamera.R;

public class BorderImageView extends AppCompatImageView {

    public Paint borderPaint;
    public int borderColor;
    public float borderWidth;

    public float cornerRadius;
    public int borderShape = 0;

    public boolean drawBorder = false;

    public Path borderPath;

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context,attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context,attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes no paint is created, but drawBorder keeps its false default, so
        // onDraw never strokes.
        if (attrs == null) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BorderImageView);

        borderShape = typedArray.getInt(2,0);
        borderWidth = typedArray.getDimension(3,DimensionUtils.dpToPx(context,1));
        cornerRadius = typedArray.getDimension(1,DimensionUtils.dpToPx(context,1));
        borderColor = typedArray.getColor(0, Color.parseColor("#ff0000"));
        drawBorder = typedArray.getBoolean(4,false);

        typedArray.recycle();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }


    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The path is inset by half the stroke width because a stroke is centred on its path; e.g.
        // a 4 px border gives a rectangle from 2 to w-2, so the whole line lies inside the view.
        float lr = 0.f + borderWidth / 2;
        float tr = 0.f + borderWidth / 2;
        float rr = w - borderWidth / 2;
        float br = h - borderWidth / 2;
        borderPath = new Path();
        if (borderShape == 1) {
            // Shape 1 is a circle sized from the width alone, with diameter w minus borderWidth;
            // the height is ignored.
            borderPath.addCircle(w / 2f, h / 2f, w / 2f - borderWidth / 2, Path.Direction.CW);
        } else {
            RectF rectF = new RectF(lr,tr,rr,br);
            borderPath.addRoundRect(rectF,cornerRadius,cornerRadius,Path.Direction.CW);
        }
        Path outerPath = borderPath;
        canvas.save();
        canvas.clipPath(outerPath);
        super.onDraw(canvas);
        // The clip is restored before stroking, so the border is not cut off by the clip.
        canvas.restore();

        if (drawBorder) {
            canvas.drawPath(outerPath, borderPaint);
        }
    }
}
