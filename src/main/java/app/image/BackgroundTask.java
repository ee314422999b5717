package app.image;

import android.view.View;

/**
 * Puts a decoded image on a view's background; posted to the view when decoding ran off the
 * main thread.
 */
public final class BackgroundTask implements Runnable {
    public final ImageRequest request;
    public final View view;
    public final ImageDrawable drawable;

    public BackgroundTask(ImageRequest request, View view, ImageDrawable drawable) {
        this.request = request;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        view.setBackground(drawable);
    }
}
