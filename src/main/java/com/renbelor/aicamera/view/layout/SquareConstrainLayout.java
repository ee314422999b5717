package com.renbelor.aicamera.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose height always equals its width.
 */
public class SquareConstrainLayout extends ConstraintLayout {

    public SquareConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once to find the width, then again at exactly width x width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int square = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }
}
