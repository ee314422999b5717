/*
 * Runs on the main thread when a future completes and acts on the CameraController according to
 * mode. Mode 0 takes the ProcessCameraProvider, unbinds all use cases and releases the view's
 * renderer. Mode 1 stores the provider, posts the binding runnable to the view and marks the
 * camera ready. Any other mode reads a FocusMeteringResult, clears the focus rectangle on the
 * listener's overlay and logs whether focus succeeded.
 */
package app.camera3;

import android.util.Log;

import androidx.camera.core.FocusMeteringResult;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import app.camera.flow.CameraStateListener;

import app.log.DebugLog;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class CameraFutureTask
        implements Runnable {
    /**
     * 0 unbinds, 1 sets up, anything else handles a focus result; the mode also fixes the type the
     * future must yield.
     */
    public final int mode;
    public final CameraController camera;
    public final ListenableFuture future;

    public CameraFutureTask(CameraController cameraController, ListenableFuture future, int n) {
        this.mode = n;
        this.camera = cameraController;
        this.future = future;
    }

    @Override
    public final void run() {
        // default is written first but runs only for modes other than 0 and 1, since case labels
        // match regardless of their order.
        switch (this.mode) {
            default: {
                CameraController cameraController = this.camera;
                ListenableFuture focusFuture = this.future;
                Objects.requireNonNull(cameraController);
                try {
                    // get() does not block here, as this runs from the future's listener after
                    // completion; a failed or cancelled focus request lands in the catch.
                    FocusMeteringResult result = (FocusMeteringResult) focusFuture.get();
                    CameraController.FocusListener focusListener = cameraController.listener;
                    if (focusListener != null) {
                        ((CameraStateListener) focusListener).host.binding.previewOverlay.setFocusRect(null);
                    }
                    DebugLog.log(CameraController.TAG, "mOnDoubleTapListenerFocusMeteringResult", result.isFocusSuccessful());
                    return;
                }
                catch (Exception exception) {
                    Log.i(CameraController.TAG, "requestFocusException" + exception.toString());
                    return;
                }
            }
            case 1: {
                CameraController cameraController = this.camera;
                ListenableFuture providerFuture = this.future;
                Objects.requireNonNull(cameraController);
                try {
                    DebugLog.log("opencamera", "addListener");
                    cameraController.cameraProvider = (ProcessCameraProvider) providerFuture.get();
                    // view.post returns false when the runnable cannot be queued; then nothing is
                    // bound and only an error is logged.
                    if (cameraController.view.post(new CameraTaskRunnable(cameraController))) return;
                    Log.e(CameraController.TAG, "cameraPreview Post FAILED!!!");
                    return;
                }
                catch (ExecutionException executionException) {
                    executionException.printStackTrace();
                    return;
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    return;
                }
                finally {
                    // Runs on every exit, including the failed post and both catches, so
                    // cameraReady becomes true even when nothing was bound.
                    cameraController.cameraReady = true;
                }
            }
            case 0: {
                CameraController cameraController = this.camera;
                ListenableFuture providerFuture = this.future;
                Objects.requireNonNull(cameraController);
                try {
                    cameraController.cameraProvider = (ProcessCameraProvider) providerFuture.get();
                    cameraController.cameraProvider.unbindAll();
                    cameraController.view.getCameraRender().release();
                    return;
                }
                catch (ExecutionException executionException) {
                    executionException.printStackTrace();
                    return;
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    return;
                }
            }
        }
    }
}
