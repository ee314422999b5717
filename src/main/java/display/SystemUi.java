package display;

import android.app.Activity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar handling for full-screen camera screens.
 */
public final class SystemUi {

    /**
     * Hides the status and navigation bars again (a swipe shows them for a moment), as
     * AppBaseActivity.applyFullScreen does.
     */
    public static void apply(Activity activity) {
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
