/*
 * Bridges CameraX to a CameraController. As the frame analyzer, it passes each frame to the
 * controller's analyzer once the camera is ready, then closes the frame. As an RxJava Consumer, it
 * applies each received Float as the camera's zoom ratio.
 */
package app.camera3;

import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.log.DebugLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class CameraAnalysisListener implements ImageAnalysis.Analyzer, Consumer {
    public final CameraController controller;

    public CameraAnalysisListener(CameraController controller, int n) {
        this.controller = controller;
    }

    @Override
    public void accept(Object object) {
        // The item must be a Float; any other type throws ClassCastException before the zoom is
        // touched.
        Float f = (Float) object;
        CameraController cameraController = this.controller;
        Objects.requireNonNull(cameraController);

        DebugLog.log(CameraController.TAG, "-changeZoomRatio:" + f);
        cameraController.camera.setZoomRatio(f);
    }

    @Override
    public void analyze(ImageProxy image) {
        CameraController cameraController = this.controller;
        Objects.requireNonNull(cameraController);

        // Math.random() below 0.01 truncates to 0, so about one frame in a hundred logs its size.
        if ((double) (int) ((double) 100 * Math.random()) == 0.0) {
            Log.d(CameraController.TAG, String.format("Image analyzer height: %d width %d", image.getHeight(), image.getWidth()));
        }
        if (cameraController.analyzer != null && cameraController.cameraReady) {
            cameraController.analyzer.analyze(image);
        }
        // Closed whether or not the frame was analysed; CameraX delivers no further frames until
        // each ImageProxy is closed.
        image.close();
    }
}
