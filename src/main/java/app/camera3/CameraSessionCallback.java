package app.camera3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.Fragment;

import app.camera.flow.CameraStateListener;
import app.camera.flow.CaptureErrorRunnable;
import app.camera.flow.QuickTakeFragment;
import app.filter.FilterItem;
import app.photo.PhotoSaver;
import app.photo.SaveCompletedCallback;
import app.screen.ScreenshotSaver;
import camera.gl.BitmapCapture;
import camera.gl.GlFilterPipeline;

public class CameraSessionCallback
        extends ImageCapture.OnImageCapturedCallback {
    public final CameraController camera;

    public CameraSessionCallback(CameraController cameraController) {
        this.camera = cameraController;
    }

    @Override
    public void onError(ImageCaptureException cameraStateChange) {
        // The listener may be unset. It is cast to CameraStateListener, so any other
        // implementation throws.
        CameraController.FocusListener focusListener = this.camera.listener;
        if (focusListener != null) {
            Fragment fragment2 = ((CameraStateListener) focusListener).host;
            CaptureErrorRunnable r = new CaptureErrorRunnable((CameraStateListener) focusListener, 0);
            String[] stringArray = QuickTakeFragment.PERMISSIONS;
            Activity activity = fragment2.getActivity();
            // getActivity() is null once the fragment is detached, and the error runnable is then
            // dropped.
            if (activity != null) {
                activity.runOnUiThread(r);
            }
        }
    }

    /**
     * 相机拍照完成: the photo, turned upright, is saved under the preview copy's name once that copy
     * is deleted, so each shot leaves one picture; SaveCompletedCallback's final branch shows it.
     * With a filter on the preview the photo first goes through the saver's off-screen session,
     * made on first use at the photo's size (a photo of another size gets a new one).
     */
    @Override
    public void onCaptureSuccess(ImageProxy image) {
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getImageInfo().getRotationDegrees());
        Bitmap captured = image.toBitmap();
        image.close();
        Bitmap upright = Bitmap.createBitmap(captured, 0, 0, captured.getWidth(), captured.getHeight(), matrix, true);
        QuickTakeFragment host = ((CameraStateListener) camera.listener).host;
        Activity activity = host.getActivity();
        PhotoSaver saver = host.photoSaver;
        FilterItem filter = camera.view.getCameraRender().pipeline.filterItem;
        if (activity != null && filter != FilterItem.NONE) {
            BitmapCapture session = saver.session;
            if (session == null || session.width != upright.getWidth() || session.height != upright.getHeight()) {
                if (session != null) {
                    session.release();
                }
                session = saver.session = new BitmapCapture(activity, upright.getWidth(), upright.getHeight());
            }
            GlFilterPipeline pipeline = session.pipeline;
            if (pipeline != null) {
                pipeline.setFilterItem(filter);
            }
            session.setBitmap(upright);
            upright = session.getBitmap();
        }
        Bitmap photo = upright;
        if (activity != null) { // dropped once the fragment is detached, as an error is
            saver.deletePreview(activity, () -> ScreenshotSaver.saveScreenshot(
                    activity, photo, saver.fileName, new SaveCompletedCallback(saver, photo, 1)));
        }
    }
}
