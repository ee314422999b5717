package app.camera.flow;

import com.camera.preview.GLCameraView;

import app.filter.FilterItem;
import app.filter2.FilterFragment;
import camera.FilterHost;

/**
 * The filter panel's callback on the camera screen (set by MainFragment.showFilterView): a chosen
 * or compared filter goes to the GL preview of the hosting QuickTakeFragment. source is the scan
 * sequence the panel was opened from (1 means no analytics on confirm).
 */
public class ShotFilterListener implements FilterFragment.Callback, FilterHost {
    public final MainTabListener owner;
    public final int source;

    public ShotFilterListener(MainTabListener owner, int source) {
        this.owner = owner;
        this.source = source;
    }

    /** Applied on the renderer's GL thread at the next frame; nothing happens without a renderer. */
    public void onFilterSelected(FilterItem item) {
        GLCameraView view = owner.fragment.binding.cameraView;
        if (view.renderer != null) {
            view.renderer.setFilter(item);
        }
    }

    @Override
    public void onFilterChanged(FilterItem filter) {
        onFilterSelected(filter);
    }
}
