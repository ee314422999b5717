package tasks;

import app.camera.ui.MainActionBarFragment;

import com.renbelor.aicamera.ui.ThumbnailLayout;

import thumbnail.Thumbnail;

/**
 * Puts a newly saved photo into the action bar's ThumbnailLayout. The new image comes in with
 * the layout's rotate and scale animation. Posted to the UI thread.
 */
public final class ThumbnailUpdateTask implements Runnable {
    public final MainActionBarFragment fragment;
    public final Thumbnail thumbnail;

    public ThumbnailUpdateTask(MainActionBarFragment fragment, Thumbnail thumbnail) {
        this.fragment = fragment;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        ThumbnailLayout layout = fragment.binding.thumbnailLayout;
        layout.animationPending = true;
        layout.setImage(thumbnail.bitmap, 2131231054);
    }
}
