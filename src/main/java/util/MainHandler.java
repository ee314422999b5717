/*
 * Queues work on the main thread through one shared Handler bound to the main Looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
