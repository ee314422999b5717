package presenter;

import android.os.Handler;
import android.os.Looper;

import app.camera.flow.UserPagerFragment;
import app.camera.preview.ValueHolder;

/**
 * Shows the guidance prompts: each prompt goes to the callback as a shown ValueHolder (count 1,
 * size = level), and a prompt with a positive duration is hidden again (count 2) after it.
 */
public class Presenter {
    public final UserPagerFragment.Marker callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = this::hide;

    public Presenter(UserPagerFragment.Marker callback) {
        this.callback = callback;
    }

    public void prompt(String content, int level, long duration) {
        handler.removeCallbacks(hideTask);
        ValueHolder holder = new ValueHolder();
        holder.label = content;
        holder.size = level;
        holder.count = 1;
        callback.dispatchToUi(holder);
        if (duration > 0) {
            handler.postDelayed(hideTask, duration);
        }
    }

    public void reset() {
        handler.removeCallbacks(hideTask);
        hide();
    }

    public void hide() {
        ValueHolder holder = new ValueHolder();
        holder.count = 2;
        callback.dispatchToUi(holder);
    }
}
