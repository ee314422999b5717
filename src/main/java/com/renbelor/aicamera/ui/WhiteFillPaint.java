/*
 * Paint preset for solid white fills, using the caller's flags and the float alpha truncated to an
 * int.
 */
package com.renbelor.aicamera.ui;

import android.graphics.Color;
import android.graphics.Paint;

public class WhiteFillPaint extends Paint {
    public WhiteFillPaint(PreviewOverlay.PreviewOverlayStyle style,int flags,float alpha) {
        super(flags);
        setStyle(Style.FILL);
        setColor(Color.parseColor("#FFFFFF"));
        setAlpha((int) alpha);
    }
}
