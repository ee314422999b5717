package app.camera3;

import android.app.Activity;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.fragment.app.Fragment;

import app.camera.flow.CameraStateListener;
import app.camera.flow.CaptureErrorRunnable;
import app.camera.flow.QuickTakeFragment;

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
}
