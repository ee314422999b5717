package app.store;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of overlay page beans (OverlayFragmentBean), keyed by the string a fragment
 * gets in its arguments under "key_main_overlay_data". The pager adapter puts a bean, the overlay
 * fragment reads it, and the fragment's cleanup removes it. overlays, data and beans are three
 * names for the same map.
 */
public class OverlayDataStore {
    public static OverlayDataStore instance;

    public final Map<String, Object> overlays = new HashMap<>();
    public final Map<String, Object> data = overlays;
    public final Map<String, Object> beans = overlays;

    public static synchronized OverlayDataStore getInstance() {
        if (instance == null) {
            instance = new OverlayDataStore();
        }
        return instance;
    }
}
