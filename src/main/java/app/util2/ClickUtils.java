package app.util2;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against repeated clicks: one click is allowed per 500 ms, whichever view it comes from.
 */
public class ClickUtils {
    public static long lastClickTime;

    /**
     * True when the click may go on; the view may be null.
     */
    public static synchronized boolean isClickAllowed(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
