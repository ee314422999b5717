/*
 * Popup dismiss listener, shared through INSTANCE, that sets the scan-list tips boolean in the
 * preference store to true each time the popup closes.
 */
package app.screen.scan;

import android.widget.PopupWindow;

import prefs.PreferenceStore;

public final class DismissTipListener implements PopupWindow.OnDismissListener {
    public static final DismissTipListener INSTANCE = new DismissTipListener();

    @Override
    public final void onDismiss() {
        int defaultValue = TemplateListFragment.DEFAULT_VALUE;
        PreferenceStore.putBoolean("aimc_sp_screen_scan_list_tips", true);
    }
}
