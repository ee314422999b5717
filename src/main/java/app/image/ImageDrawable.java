/*
 * Wraps another drawable and passes drawing, size, alpha, colour filter and opacity on to it. The
 * wrapper type lets a decoded image sit on an ImageView or a view background while staying
 * recognisable, and clear relies on that type check to remove only such wrappers. A null inner
 * drawable draws nothing, reports no intrinsic size and counts as transparent.
 */
package app.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Drawable that shows a decoded image inside its own bounds. The view form is used when the
 * image goes on a view's background.
 */
public class ImageDrawable extends Drawable {
    public final Drawable drawable;
    public final View view;

    public ImageDrawable(Drawable drawable) {
        // The view stays null in this form.
        this(null, drawable);
    }

    public ImageDrawable(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    /**
     * Takes an earlier ImageDrawable off the view (image and background).
     */
    public static void clear(ImageView imageView) {
        // Only wrappers are removed; a drawable set by other code stays on the view.
        if (imageView.getDrawable() instanceof ImageDrawable) {
            imageView.setImageDrawable(null);
        }
        if (imageView.getBackground() instanceof ImageDrawable) {
            imageView.setBackground(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // Bounds are copied on every draw, so the inner drawable follows any change to the
            // wrapper's bounds.
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for having no intrinsic size.
        return drawable == null ? -1 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable == null ? -1 : drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return drawable == null ? PixelFormat.TRANSPARENT : drawable.getOpacity();
    }
}
