// Stand-in for the device camera's photo under Robolectric (not CameraX's code): Robolectric's camera takes no
// pictures, so a capture asked of a bound ImageCapture is queued for the camera stand-in (camera.frames.CameraFrames),
// which answers it with a JPEG of what the camera sees.
package androidx.camera.core;

import java.util.concurrent.Executor;

import camera.frames.CameraFrames;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Shadows the one capture call the app makes, takePicture to an in-memory image. */
@Implements(ImageCapture.class)
public class ShadowImageCapture {
    @RealObject
    private ImageCapture real;

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        ResolutionInfo info = real.getResolutionInfo();
        if (real.getCamera() == null || info == null) { // as CameraX answers a use case that is not bound
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        CameraFrames.capture(info.getResolution(), info.getRotationDegrees(), photo -> executor.execute(() -> callback.onCaptureSuccess(photo)));
    }
}
