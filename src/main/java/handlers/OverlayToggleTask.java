package handlers;

import app.camera.flow.QuickTakeFragment;

/**
 * Posted by MainCameraActivity's overlay listener from onOverlayToggled: shown brings the bottom
 * tabs back (as onOverlayReset does), otherwise they are hidden (as onCaptureStarted does).
 */
public final class OverlayToggleTask implements Runnable {
    public final QuickTakeFragment.OverlayListener listener;
    public final boolean shown;

    public OverlayToggleTask(QuickTakeFragment.OverlayListener listener, boolean shown) {
        this.listener = listener;
        this.shown = shown;
    }

    @Override
    public void run() {
        if (shown) {
            listener.onOverlayReset();
        } else {
            listener.onCaptureStarted();
        }
    }
}
