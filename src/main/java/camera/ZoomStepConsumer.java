package camera;

import app.camera3.CameraController;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Applies one animated zoom step to the camera: kind 1 takes it as a linear zoom (0..1).
 */
public final class ZoomStepConsumer implements Consumer<Float> {
    public final CameraController controller;
    public final int kind;

    public ZoomStepConsumer(CameraController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Float step) {
        controller.camera.setLinearZoom(step);
    }
}
