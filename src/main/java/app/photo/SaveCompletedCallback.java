/*
 * Completes a screenshot save by routing the resulting thumbnail into a PhotoSaver, with behaviour
 * chosen by the action given at construction. Action 0 handles a preview save and any other value
 * a final photo save. The bitmap is used only to log its size and must be non-null.
 */
package app.photo;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.Objects;

import app.callback2.UiRunnable;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.ResultDispatcher;
import app.screen.ScreenshotSaver;
import app.log.DebugLog;
import thumbnail.Thumbnail;

public final class SaveCompletedCallback implements ScreenshotSaver.SaveCallback {
    public final Bitmap bitmap;
    public final PhotoSaver owner;
    public final int action;

    public final void onSaved(Thumbnail thumbnail) {
        switch (action) {
            // Preview save: the thumbnail becomes the owner's preview. When a listener is set it
            // is cast to ResultDispatcher (any other SaveListener throws ClassCastException), and
            // a UiRunnable is posted to the host's UI thread; a detached host drops it.
            case 0:
                PhotoSaver photoSaver = this.owner;
                Bitmap bitmap = this.bitmap;
                Objects.requireNonNull(photoSaver);
                DebugLog.log("CameraTakePhotoProcess", "预览图存储完成，播放动画", bitmap.getWidth(), bitmap.getHeight(), thumbnail.uri);
                photoSaver.preview = thumbnail;
                PhotoSaver.SaveListener saveListener = photoSaver.listener;
                if (saveListener != null) {
                    ResultDispatcher resultDispatcher = (ResultDispatcher) saveListener;
                    UiRunnable showResultRunnable = new UiRunnable(resultDispatcher, thumbnail);
                    String[] permissions = QuickTakeFragment.PERMISSIONS;
                    Activity activity = resultDispatcher.host.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(showResultRunnable);
                        return;
                    }
                    return;
                }
                return;
            default:
                Objects.requireNonNull(this.owner);
                DebugLog.log("CameraTakePhotoProcess", "相机拍存储完成", this.bitmap.getWidth(), this.bitmap.getHeight(), thumbnail.uri);
                // Final save: when the owner is ready the result is shown at once on the calling
                // thread; otherwise the thumbnail is parked in pending.
                if (this.owner.ready) {
                    PhotoSaver.SaveListener saveListener2 = this.owner.listener;
                    if (saveListener2 != null) {
                        ((ResultDispatcher) saveListener2).showResult(thumbnail);
                    }
                } else {
                    this.owner.pending = thumbnail;
                }
                // Clearing fileName makes the next initFileName build a fresh name, and
                // pendingCount is set back to zero.
                this.owner.fileName = "";
                this.owner.pendingCount.set(0);
                return;
        }
    }

    public SaveCompletedCallback(PhotoSaver photoSaver, Bitmap bitmap, int i) {
        this.action = i;
        this.owner = photoSaver;
        this.bitmap = bitmap;
    }
}
