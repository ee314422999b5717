package app.dialog;

import android.graphics.Bitmap;
import android.net.Uri;

import app.photo.MediaScanner;
import app.photo.SaveCompletedCallback;
import app.screen.ScreenshotSaver;

import thumbnail.Thumbnail;

/**
 * Finishes a direct-file save once the media scan has indexed the file: the scanned uri and the
 * bitmap become the thumbnail handed to the save callback.
 */
public final class UpgradeDialogListener implements MediaScanner.ScanListener {
    public final ScreenshotSaver.SaveCallback callback;
    public final Bitmap bitmap;
    public final String path;

    public UpgradeDialogListener(ScreenshotSaver.SaveCallback callback, Bitmap bitmap, String path) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        ((SaveCompletedCallback) callback).onSaved(new Thumbnail(uri, bitmap, 0));
    }
}
