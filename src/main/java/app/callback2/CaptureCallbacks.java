/*
 * Appends one platform capture callback to res per call. A CaptureCallbackWrapper gives the
 * callback it holds, and any other CameraCallback is wrapped in a new CaptureCallbackAdapter.
 */
package app.callback2;

import android.hardware.camera2.CameraCaptureSession;

import app.camera.capture.CameraCallback;
import app.camera.capture.UnsupportedCameraCallback;

import java.util.List;
import java.util.Objects;

/** Converts camera callbacks into platform capture callbacks. */
public final class CaptureCallbacks {

    public static void addCallback(CameraCallback callback, List<CameraCaptureSession.CaptureCallback> res) {
        if (callback instanceof UnsupportedCameraCallback) {
            Objects.requireNonNull((UnsupportedCameraCallback) callback);
            // requireNonNull passes for this non-null callback, so throw null raises
            // NullPointerException and nothing is added.
            throw null;
        }
        if (callback instanceof CaptureCallbackWrapper) {
            res.add(((CaptureCallbackWrapper) callback).callback);
        } else {

            res.add(new CaptureCallbackAdapter(callback));
        }
    }
}
