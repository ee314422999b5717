package app.camera.flow;

import app.camera3.CameraController;

/**
 * The camera controller's listener: focus results and capture errors go back to the fragment.
 */
public final class CameraStateListener implements CameraController.FocusListener {
    public final QuickTakeFragment host;

    public CameraStateListener(QuickTakeFragment host) {
        this.host = host;
    }
}
