package app.camera.flow;

import app.camera.preview.PreviewSettings;
import app.ui.adapter.MainOverlayPagerAdapter;

/**
 * The overlay pager's listener. Overlay pages read the fragment's current overlay settings through
 * it; a page that shows its overlay hides the bottom tabs, and hiding it brings them back
 * (QuickTakeFragment.OverlayListener.onOverlayToggled). An updated overlay re-applies the settings
 * to the binding.
 */
public final class ScreenSwitchTracker implements MainOverlayPagerAdapter.OverlayListener {
    public final QuickTakeFragment host;
    /** The settings the pager was built with; used only while the binding holds none. */
    public final PreviewSettings settings;

    public ScreenSwitchTracker(QuickTakeFragment host, PreviewSettings settings) {
        this.host = host;
        this.settings = settings;
    }

    @Override
    public PreviewSettings getPreviewSettings() {
        return host.binding.settingsModel != null ? host.binding.settingsModel : settings;
    }

    @Override
    public void onOverlayShown() {
        if (host.overlayListener != null) {
            host.overlayListener.onOverlayToggled(false);
        }
    }

    @Override
    public void onOverlayHidden() {
        if (host.overlayListener != null) {
            host.overlayListener.onOverlayToggled(true);
        }
    }

    @Override
    public void onOverlayUpdated() {
        host.binding.setSettingsModel(getPreviewSettings());
    }

    /** A tap on an overlay page's close image hides the overlay. */
    @Override
    public void onOverlayClick() {
        QuickTakeFragment.hideOverlay(host);
    }
}
