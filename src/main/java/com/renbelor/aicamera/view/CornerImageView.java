/*
 * Subclass of ImageFilterView whose onDraw only calls the parent, so any corner rounding comes
 * from ImageFilterView's own settings.
 */
package com.renbelor.aicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * 圆角控件
 */
public class CornerImageView extends ImageFilterView {

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
