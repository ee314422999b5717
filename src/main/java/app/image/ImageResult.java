package app.image;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A decoded image: the drawable and the bounds it is drawn in.
 */
public class ImageResult {
    public Drawable drawable;
    public RectF bounds;
}
