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
}
