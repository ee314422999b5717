/*
 * Reacts to a MainFragment popup being dismissed. Kind 0 calls updateGuideState. Any other kind
 * hides the overlay, restores elevation and clears the preview background, then stores
 * aimc_sp_scan_gender_tips as true and posts a GenderGuideEndEvent on the default EventBus.
 */
package app.camera.ui;

import android.widget.PopupWindow;

import app.flags.GenderGuideEndEvent;
import prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

/**
 * Dismiss listener for the popups of {@link MainFragment};
 * {@code kind} selects which popup it handles.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final MainFragment screen;

    public PopupDismissListener(MainFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                screen.updateGuideState();
                break;
            default:
                screen.setOverlayVisible(false);
                screen.restoreElevation();
                screen.binding.previewImage.setBackground(null);
                // The flag is written before the event is posted, so a subscriber that reads this
                // preference sees true.
                PreferenceStore.putBoolean("aimc_sp_scan_gender_tips", true);
                EventBus.getDefault().post(new GenderGuideEndEvent());
        }
    }
}
