package app.image;

import android.widget.ImageView;

/**
 * Puts a decoded image on an image view; posted to the view when decoding ran off the main
 * thread.
 */
public final class ImageViewTask implements Runnable {
    public final ImageRequest request;
    public final ImageView imageView;
    public final ImageDrawable drawable;

    public ImageViewTask(ImageRequest request, ImageView imageView, ImageDrawable drawable) {
        this.request = request;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        imageView.setImageDrawable(drawable);
    }
}
