package app.camera.flow;

import androidx.core.content.ContextCompat;

import com.renbelor.aicamera.AppBaseActivity;

import app.camera3.CameraController;
import app.camera3.CameraSessionCallback;
import camera.gl.CameraGLRenderer;

/**
 * The capture controller's listener: when the countdown ends the camera takes its photo, which
 * CameraSessionCallback saves in the preview copy's place, and the next preview frame is read back
 * from the GL view, which hands it to PreviewFrameCallback for saving first.
 */
public final class TakePhotoProcess implements app.camera2.CameraController.Listener {
    public final QuickTakeFragment host;

    public TakePhotoProcess(QuickTakeFragment host) {
        this.host = host;
    }

    @Override
    public AppBaseActivity getActivity() {
        return (AppBaseActivity) host.getActivity();
    }

    @Override
    public void onReady() {
        CameraController camera = host.cameraManager;
        camera.useCase.takePicture(ContextCompat.getMainExecutor(host.requireContext()), new CameraSessionCallback(camera));
        CameraGLRenderer renderer = host.binding.cameraView.getCameraRender();
        if (renderer != null) {
            renderer.requestCapture();
        }
    }
}
