/*
 * One-shot TimerTask scheduled two seconds after the first camera bind; its run only checks that
 * the controller is non-null.
 */
package app.camera3;

import java.util.Objects;
import java.util.TimerTask;

/**
 * 首次绑定摄像头后延迟执行的任务
 */
public class CameraWatchdogTask
        extends TimerTask {
    public final CameraController camera;

    public CameraWatchdogTask(CameraController cameraController) {
        this.camera = cameraController;
    }

    @Override
    public void run() {
        CameraController cameraController = this.camera;
        Objects.requireNonNull(cameraController);
    }
}
