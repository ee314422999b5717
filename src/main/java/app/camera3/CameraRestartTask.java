/*
 * One-shot TimerTask scheduled two seconds after a rebind for an aspect ratio change; its run only
 * checks that the controller is non-null.
 */
package app.camera3;

import java.util.Objects;
import java.util.TimerTask;

/**
 * 宽高比变化后重新绑定摄像头时延迟执行的任务
 */
public class CameraRestartTask
        extends TimerTask {
    public final CameraController camera;

    public CameraRestartTask(CameraController cameraController) {
        this.camera = cameraController;
    }

    @Override
    public void run() {
        CameraController cameraController = this.camera;
        Objects.requireNonNull(cameraController);
    }
}
