package com.renbelor.aicamera.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RotateImageButton can show press status when pressed.
 */
public class RotateImageButton extends RotateImageView {
    public RotateImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        // When pressed, use the press button alpha ratio, otherwise use the
        // normal image alpha.
        int alpha = isPressed() ? 128 : 255;
        setImageAlpha(alpha);
        super.drawableStateChanged();
    }
}
