/*
 * Passes capture outcomes on to a future resolver. Completion resolves it with null, cancellation
 * fails it with a camera-closed message, and failure sets an exception that wraps the failure
 * result.
 */
package app.callback2;

import capture.CameraCallback;
import capture.ConfigResult;
import futures.FutureAdapter;

// Completes a pending future when the capture finishes, fails or is cancelled.
public class CameraStateCallback extends CameraCallback {
  public final FutureAdapter.Resolver callback;

  /**
   * The resolver may be null. Each callback checks for that and then does nothing.
   */
  public CameraStateCallback(CameraStateOwner owner, FutureAdapter.Resolver callback) {
    this.callback = callback;
  }

  @Override
  public void onCompleted(ConfigResult result) {
    if (callback != null) {
      callback.set(null);
    }
  }

  @Override
  public void onCancelled() {
    if (callback != null) {
      ResolverErrors.fail("Camera is closed", callback);
    }
  }

  @Override
  public void onFailed(androidx.camera.core.impl.c_2 result) {
    if (callback != null) {
      androidx.camera.core.impl.i_2.b_2 failure = new androidx.camera.core.impl.i_2.b_2(result);
      callback.setException(failure);
    }
  }
}
