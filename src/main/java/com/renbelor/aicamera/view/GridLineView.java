/*
 * Draws a framing rectangle plus evenly spaced inner lines using one stroke paint. The setters
 * count the two frame edges, so they store the count minus 2 and request a redraw. A setter
 * argument of 2 or less leaves no inner lines. setSelect swaps the paint colour between two
 * resource colours.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.screen.DimensionUtils;

public class GridLineView extends View {
    public Paint linePaint;
    public float lineWidth;
    public int horizontalLineCount;
    public int verticalLineCount;

    public final void init(Context context) {
        horizontalLineCount = 0;
        verticalLineCount = 0;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        lineWidth = DimensionUtils.dpToPx(context, 1);
        linePaint.setStrokeWidth(lineWidth);
        // Lines are 1 dp wide, and the colour is read once here; only setSelect changes it later.
        int paintColor = getResources().getColor(2131100029, null);
        linePaint.setColor(paintColor);
    }

    public GridLineView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public GridLineView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<Path> getDrawLines() {
        List<Path> list = new ArrayList<>();
            if (horizontalLineCount > 0) {

                // horizontalLineCount divides the width, producing full-height lines at fixed x
                // positions; e.g. width 900 with a count of 2 gives lines at 300 and 600.
                float lineSpace = (float) getWidth() / (horizontalLineCount + 1);
                for (int i = 0; i < horizontalLineCount; i++) {
                    Path line = new Path();
                    line.moveTo(lineSpace * (i + 1), 0);
                    line.lineTo(lineSpace * (i + 1), getHeight());
                    list.add(line);
                }
            }
            if (verticalLineCount > 0) {
                // verticalLineCount divides the height the same way, producing full-width lines.
                float lineSpace = (float) getHeight() / (verticalLineCount + 1);
                for (int i = 0; i < verticalLineCount; i++) {
                    Path line = new Path();
                    line.moveTo(0, lineSpace * (i + 1));
                    line.lineTo(getWidth(), lineSpace * (i + 1));
                    list.add(line);
                }
            }
        return list;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The frame is inset by half the line width so the stroke is not clipped at the view
        // edges.
        canvas.drawRect(lineWidth / 2, lineWidth / 2, getWidth() - lineWidth / 2, getHeight() - lineWidth / 2, linePaint);

        List<Path> lines = getDrawLines();
        if (lines != null) {
            for (Path line : lines) {
                canvas.drawPath(line,linePaint);
            }
        }
    }

    public void setHorizontalLineCount(int horizontalLineCount) {
        // E.g. setHorizontalLineCount(3) stores 1, which puts a single line at the middle of the
        // width.
        this.horizontalLineCount = horizontalLineCount - 2;
        postInvalidate();
    }

    public void setVerticalLineCount(int verticalLineCount) {
        this.verticalLineCount = verticalLineCount - 2;
        postInvalidate();
    }

    public void setSelect(boolean select) {
        if (select) {
            linePaint.setColor(getResources().getColor(2131100031,null));
        } else {
            linePaint.setColor(getResources().getColor(2131100029,null));
        }
        postInvalidate();
    }
}
