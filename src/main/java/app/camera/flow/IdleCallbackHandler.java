package app.camera.flow;

import android.os.MessageQueue;

/**
 * Retries a navigation-bar mode change once the main looper is idle, when the camera controller
 * was not ready yet.
 */
public final class IdleCallbackHandler implements MessageQueue.IdleHandler {
    public final MainTabListener listener;
    public final int mode;

    public IdleCallbackHandler(MainTabListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public boolean queueIdle() {
        listener.onModeChanged(mode);
        // Runs once.
        return false;
    }
}
