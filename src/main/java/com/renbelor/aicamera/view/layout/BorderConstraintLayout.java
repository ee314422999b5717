package com.renbelor.aicamera.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The sliding panel that holds the template screens. Callers use only ConstraintLayout's own
 * members (visibility, animations).
 */
public class BorderConstraintLayout extends ConstraintLayout {

    public BorderConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
