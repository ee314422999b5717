package app.analytics;

import android.content.Context;
import com.umeng.analytics.MobclickAgent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric shadow of Umeng's MobclickAgent for the tests: keeps the events the app reports (the
 * SDK sends nothing here: the code holds no Umeng app key), as "id" or "id{key=value}".
 */
@Implements(MobclickAgent.class)
public class RecordingMobclickAgent {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, Map<String, String> values) {
        events.add(eventId + values);
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
