package com.renbelor.aicamera.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// This ImageView dims itself when disabled.
public class TwoStateImageView extends androidx.appcompat.widget.AppCompatImageView {
    public boolean dimWhenDisabled;

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimWhenDisabled = true;
    }

    /**
     * When {@code enabled} is {@code false}, we make this image view dimmed. We
     * do that by changing the alpha to 40%.
     *
     * @param enabled If {@code false}, dim this image view.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (dimWhenDisabled) {
            // setAlpha(int) uses the 0–255 scale, and 102 is 40% of 255. With dimWhenDisabled
            // false, alpha is left as it is.
            setAlpha(enabled ? 255 : 102);
        }
    }
}
