package app.camera.flow;

import com.renbelor.aicamera.AppBaseActivity;

import camera.gl.CameraGLRenderer;

/**
 * The capture controller's listener: when the countdown ends the next preview frame is read back
 * from the GL view, which hands it to PreviewFrameCallback for saving.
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
        CameraGLRenderer renderer = host.binding.cameraView.getCameraRender();
        if (renderer != null) {
            renderer.requestCapture();
        }
    }
}
