/*
 * Keeps the zoom ratio that it writes into each request builder it is given, and tracks at most
 * one pending zoom future. setZoomRatio records the ratio and the target and keeps the completer.
 * Each capture result is then checked, and the completer is completed once a request carrying
 * exactly the target ratio comes back. A newer setZoomRatio or a resetZoom hands the older
 * completer to Completers.fail instead.
 */
package app.callback2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import app.camera.compat.CharacteristicsCompat;
import app.camera.options.CaptureOptions;
import app.concurrent.FutureAdapter;

import java.util.Objects;

// Zoom implementation that applies the ratio through CaptureRequest.CONTROL_ZOOM_RATIO
public final class ZoomControl implements ZoomStateControl.ZoomImpl {
    public float zoomRatio = 1.0F;
    /**
     * Ratio the pending completer waits for; resetZoom does not change it.
     */
    public float targetZoomRatio = 1.0F;
    public final CharacteristicsCompat characteristics;
    public final Range<Float> zoomRange;
    public FutureAdapter.Completer<Void> zoomCompleter;
    public ZoomControl(CharacteristicsCompat cameraCharacteristics) {
        this.characteristics = cameraCharacteristics;
        // Read once. If the camera reports no range, getMaxZoom and getMinZoom throw
        // NullPointerException.
        this.zoomRange = cameraCharacteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void addRequestOption(CaptureOptions.Builder builder) {
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public void onCaptureResult(TotalCaptureResult totalCaptureResult) {
        if (zoomCompleter != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Float zoomValue = request == null ? null : request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
            // A result with no request or no zoom key leaves the completer pending.
            if (zoomValue == null) {
                return;
            }
            float floatValue = zoomValue;
            // Uses exact float equality. With a target of 2.0, a result carrying 2.0 completes and
            // clears the completer, while 1.999 leaves it pending.
            if (targetZoomRatio == floatValue) {
                zoomCompleter.set(null);
                zoomCompleter = null;
            }
        }
    }

    @Override
    public float getMaxZoom() {
        return zoomRange.getUpper().floatValue();
    }

    @Override
    public void resetZoom() {
        zoomRatio = 1.0F;
        FutureAdapter.Completer<Void> completer = zoomCompleter;
        if (completer != null) {
            Completers.fail("Camera is not active.", completer);
            zoomCompleter = null;
        }
    }


    @Override
    public Rect getCropSensorRegion() {
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        return rect;
    }

    @Override
    public void setZoomRatio(float zoom_ratio, FutureAdapter.Completer<Void> completer) {
        // The ratio is not clamped to zoomRange here.
        zoomRatio = zoom_ratio;
        FutureAdapter.Completer<Void> previous = zoomCompleter;
        if (previous != null) {
            Completers.fail("There is a new zoomRatio being set", previous);
        }
        targetZoomRatio = zoomRatio;
        zoomCompleter = completer;
    }

    @Override
    public float getMinZoom() {
        return zoomRange.getLower().floatValue();
    }
}
