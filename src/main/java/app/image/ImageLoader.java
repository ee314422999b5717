package app.image;

import android.widget.ImageView;

/**
 * Loads the image a request names into a view.
 */
public interface ImageLoader {
    void load(ImageLoadRequest request, ImageView imageView);
}
