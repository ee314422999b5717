package app.camera.flow;

/**
 * Run on the UI thread when a capture fails: kind 0 tells the user the photo was not taken.
 */
public final class CaptureErrorRunnable implements Runnable {
    public final CameraStateListener listener;
    public final int kind;

    public CaptureErrorRunnable(CameraStateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.host.showToast("拍照失败");
    }
}
