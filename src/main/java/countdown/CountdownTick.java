package countdown;

import android.view.View;

import app.camera2.CameraController;

/**
 * One second of the capture countdown, run on the UI thread: the stroke text over the preview
 * shows the seconds left (total - index, so 3, 2, 1 for a 3 s timer). DelayedTask's final step
 * hides it again.
 */
public final class CountdownTick implements Runnable {
    public final CameraController controller;
    public final int total;
    public final Integer index;

    public CountdownTick(CameraController controller, int total, Integer index) {
        this.controller = controller;
        this.total = total;
        this.index = index;
    }

    @Override
    public void run() {
        controller.activityRef.strokeText.setVisibility(View.VISIBLE);
        controller.activityRef.strokeText.setText(String.valueOf(total - index));
    }
}
