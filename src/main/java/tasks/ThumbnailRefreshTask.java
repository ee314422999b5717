package tasks;

import app.camera.ui.MainActionBarFragment;
import app.log.DebugLog;

import com.renbelor.aicamera.ui.ThumbnailLayout;

import thumbnail.Thumbnail;

/**
 * Shows the fragment's current thumbnail (loaded by loadLastThumbnail) in the action bar's
 * ThumbnailLayout; without one only the placeholder is shown. Posted to the UI thread.
 */
public final class ThumbnailRefreshTask implements Runnable {
    public final MainActionBarFragment fragment;

    public ThumbnailRefreshTask(MainActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Thumbnail thumbnail = fragment.thumbnail;
        DebugLog.log("MainActionBarFragment", "updateThumbnail", thumbnail == null);
        ThumbnailLayout layout = fragment.binding.thumbnailLayout;
        if (thumbnail == null) {
            layout.setImageResource(2131231054);
        } else {
            layout.setImage(thumbnail.bitmap, 2131231054);
        }
    }
}
