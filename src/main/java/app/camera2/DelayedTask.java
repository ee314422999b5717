/*
 * Runs one of two steps for a CameraController, chosen by the action code. Action 0 reads
 * pendingCount once. For each index it hands a CountdownTick to whatever
 * ResultMapper.LISTENER_MAPPER maps the listener to, then sleeps one second on the calling thread.
 * It ends by handing a new action-1 task over the same way. Any other action hides the stroke
 * text, restarts the preview overlay's fade timer and calls the listener's onReady while holding
 * the CameraController class lock.
 */
package app.camera2;

import com.renbelor.aicamera.ui.PreviewOverlay;

import app.dispatch.ActionConsumer;
import app.screen.scan.ResultMapper;

import countdown.CountdownTick;

import java.util.Optional;

public final class DelayedTask implements Runnable {

    public final int action;
    public final CameraController controller;

    public DelayedTask(CameraController cameraController, int action) {
        this.action = action;
        this.controller = cameraController;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // one tick per second, then the final step
                CameraController cameraController = this.controller;
                // The count is read once, so a change during the countdown does not change the
                // number of ticks; a count of zero goes straight to the final step.
                int count = cameraController.pendingCount.get();
                for (int i = 0; i < count; i++) {
                    Integer index = new Integer(i);

                    CountdownTick countdownTick = new CountdownTick(cameraController, count, index);
                    Optional.ofNullable(cameraController.listener).map(ResultMapper.LISTENER_MAPPER).ifPresent(new ActionConsumer(countdownTick));
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                DelayedTask delayedTask = new DelayedTask(cameraController, 1);
                Optional.ofNullable(cameraController.listener).map(ResultMapper.LISTENER_MAPPER).ifPresent(new ActionConsumer(delayedTask));
                return;
            default:

                // Visibility 8 is View.GONE.
                this.controller.activityRef.strokeText.setVisibility(8);
                PreviewOverlay.FadeTimer fadeTimer = this.controller.activityRef.previewOverlay.fadeTimer;
                fadeTimer.startTimeMillis = System.currentTimeMillis();

                synchronized (CameraController.class) {
                    CameraController.Listener listener = this.controller.listener;
                    if (listener != null) {
                        listener.onReady();
                    }
                }
                return;
        }
    }
}
