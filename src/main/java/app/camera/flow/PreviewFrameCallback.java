/*
 * Turns one preview frame into a saved image. It creates the fragment's PhotoSaver on first use,
 * marks it not ready and picks a file name. It then copies the buffer into an ARGB_8888 bitmap,
 * flips it, and passes it to ScreenshotSaver with a completion callback.
 */
package app.camera.flow;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.renbelor.aicamera.AppBaseActivity;
import com.camera.preview.GLCameraView;

import java.nio.ByteBuffer;
import java.util.Objects;

import app.photo.PhotoSaver;
import app.photo.SaveCompletedCallback;
import app.screen.ScreenshotSaver;
import app.log.DebugLog;

public final class PreviewFrameCallback implements GLCameraView.FrameCallback {

    public final QuickTakeFragment owner;

    public PreviewFrameCallback(QuickTakeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPreviewFrame(ByteBuffer buffer, int width, int height) {
        QuickTakeFragment fragment = owner;
        if (fragment.photoSaver == null) {
            fragment.photoSaver = new PhotoSaver();
            fragment.photoSaver.listener = new PreviewSaveListener(fragment);
        }
        PhotoSaver saver = fragment.photoSaver;
        AppBaseActivity activity = fragment.requireAppActivity();
        Objects.requireNonNull(saver);
        DebugLog.log("CameraTakePhotoProcess", "开始处理预览图");
        // Stays false until ConsumerDispatcher kind 1 sets it back after the thumbnail is shown.
        saver.ready = false;
        saver.initFileName();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer must hold at least width times height times 4 bytes, for example 1,228,800
        // for 640 by 480, or the copy throws.
        bitmap.copyPixelsFromBuffer(buffer);
        Matrix matrix = new Matrix();
        matrix.reset();
        // Mirroring x and then rotating by 180 degrees maps (x, y) to (x, -y), which is a vertical
        // flip.
        matrix.setScale(-1f, 1f);
        matrix.postRotate(180f);
        Bitmap resized = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ScreenshotSaver.saveScreenshot(
                activity, resized, saver.fileName, new SaveCompletedCallback(saver, resized, 0));
        // Only the unflipped source is recycled; the flipped bitmap goes to the save callback.
        bitmap.recycle();
    }
}
