/*
 * Posts a UiTask for the tracker and frame count to the analyzer's UI handler, and does nothing
 * when that handler is null.
 */
package app.camera2;

import android.os.Handler;

public final class HandlerPosts {

    public static void postFrameTask(PreviewAnalyzer.FaceTracker tracker, int frameCount, PreviewAnalyzer controller) {
        Runnable runnable = new UiTask(tracker, frameCount);
        Handler handler = controller.uiHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
