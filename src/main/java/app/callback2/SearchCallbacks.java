package app.callback2;

import app.callback.EventListener2;
import app.camera.CameraManager;

import java.util.List;

/**
 * Success handlers of the search requests.
 */
public final class SearchCallbacks {
    /**
     * Hands the loaded popular search words to CameraManager, which rotates them through the
     * search box of the navigation bar.
     */
    public static final EventListener2<List<String>> ON_POPULARS_LOADED =
            words -> CameraManager.getInstance().setItems(words);

    private SearchCallbacks() {
    }
}
