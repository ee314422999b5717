/*
 * Rotates a text view's drawing by an angle, stepping currentDegree toward targetDegree at 270
 * degrees per second in onDraw. It uses the same formula as RotateImageView and reads the angles
 * and timing from its public fields.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A textView that can be rotated.
 */

public class RotateTextView extends AppCompatTextView {

    public int currentDegree = 0;
    public int startDegree = 0;
    public int targetDegree = 0;
    public boolean clockwise = false;

    public long animStartTime = 0;
    public long animEndTime = 0;

    public RotateTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getDegree() {
        return targetDegree;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return; // nothing to draw
        if (currentDegree != targetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < animEndTime) {
                int deltaTime = (int) (time - animStartTime);
                int degree = startDegree + (clockwise ? 270 * deltaTime / 1000
                        : -270 * deltaTime / 1000);
                // Wraps the angle into the 0 to 359 range, e.g. -10 becomes -10 % 360 + 360 = 350.
                currentDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                invalidate();
            } else {
                currentDegree = targetDegree;
            }
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int width = getWidth() - left - right;
        int height = getHeight() - top - bottom;
        // Moves the origin to the content center, rotates, then shifts back by half the full view
        // size so the text draws around that center.
        canvas.translate(left + width / 2, top + height / 2);
        canvas.rotate(-currentDegree);
        canvas.translate(-w / 2, -h / 2);
        super.onDraw(canvas);
    }
}
