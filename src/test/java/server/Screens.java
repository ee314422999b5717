package server;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens a test opens, set up as the app starts them and destroyed together at its end (so none stays on EventBus). */
public final class Screens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        return track(Robolectric.buildActivity(screen, intent).setup()).get();
    }

    /** A screen the test built itself, destroyed with the others. */
    public <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        opened.add(screen);
        return screen;
    }

    public void destroyAll() {
        opened.forEach(ActivityController::destroy);
    }

    /** Fingers on a view: one touch event (action) with a pointer at each x, y pair, as a screen delivers it. */
    public static void finger(android.view.View view, int action, float... xy) {
        int pointers = xy.length / 2;
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[pointers];
        android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new android.view.MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
