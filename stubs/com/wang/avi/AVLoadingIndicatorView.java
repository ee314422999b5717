// A stand-in for the library com.wang.avi AVLoadingIndicatorView (no registry serves it), not its
// code. The app only places it in layouts and calls none of its own members, so this draws a
// fixed indicator: three white dots that pulse in turn while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives 48 x 48 dp.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = Math.min(w / 6, h / 2);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot shrinks to 30% and grows back over 750 ms, 120 ms after the dot before it.
            float phase = (now + 750 - i * 120) % 750 / 750f;
            float scale = 0.3f + 0.7f * Math.abs(1 - 2 * phase);
            canvas.drawCircle(w / 2 + (i - 1) * 2 * radius, h / 2, radius * 0.8f * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
