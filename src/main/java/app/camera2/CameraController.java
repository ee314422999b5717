/*
 * Holds the countdown state that DelayedTask uses. pendingCount sets how many one-second ticks
 * run, retryTask starts that countdown, activityRef supplies the views it hides, and listener
 * receives onReady when the countdown ends.
 */
package app.camera2;

import android.content.UriMatcher;

import com.renbelor.aicamera.AppBaseActivity;

import app.databinding.CameraMainBinding;

import java.util.concurrent.atomic.AtomicInteger;

public class CameraController {

    public static final int latestStrokeState = 0;

    public AtomicInteger pendingCount = new AtomicInteger();
    public CameraMainBinding activityRef;
    public Runnable retryTask = new DelayedTask(this, 0);
    public Listener listener;

    static {
        new UriMatcher(-1);
    }

    public interface Listener {
        AppBaseActivity getActivity();

        void onReady();
    }

}
