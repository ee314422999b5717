package camera;

import app.filter.FilterItem;

/**
 * Whoever shows the camera preview and applies the filter chosen in the filter panel.
 */
public interface FilterHost {
    void onFilterChanged(FilterItem filter);
}
