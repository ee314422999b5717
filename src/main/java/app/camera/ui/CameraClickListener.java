/*
 * Handles clicks on the six action bar buttons of MainActionBarFragment, and the constructor's
 * kind picks the branch. Kinds 0 and 2 hand the fragment's callback to ResultConsumer kinds 0 and
 * 3. Kind 4 moves the panel-state node on and hands it to ResultConsumer kind 1. Kind 3 calls
 * showExitConfirm, and kind 1 builds and shows the menu popup. The listener keeps no state of its
 * own: it reads and writes the fragment's public state, callback, binding and popup fields.
 */
package app.camera.ui;

import android.view.View;

import androidx.core.widget.PopupWindowCompat;

import app.analytics.AnalyticsTracker;
import app.ui.base.ViewActionConsumer;
import guide.GuidePopup;
import app.list.SelectorFunction;
import app.camera.preview.CameraSettings;
import refs.MethodRefs;
import app.screen.DimensionUtils;
import app.screen.ViewBindingAdapters;
import app.log.DebugLog;
import app.common.DeviceOrientation;

import java.util.Optional;

/**
 * Click listener for the buttons of {@link MainActionBarFragment};
 * {@code kind} selects which button it handles.
 */
public final class CameraClickListener implements View.OnClickListener {
    /**
     * Branch selector, fixed at construction; onCreateView wires kinds 0 through 5 to its six
     * clickable views.
     */
    public final int kind;
    public final MainActionBarFragment fragment;

    public CameraClickListener(MainActionBarFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // With a null callback the Optional skips this entirely; otherwise ResultConsumer
                // kind 0 resets the binding and calls close on the callback.
                Optional.ofNullable(fragment.callback).ifPresent(new ResultConsumer(fragment, 0));
                return;
            case 1: {
                // Each click builds a fresh popup and replaces the earlier one; its callback
                // routes menu choices back to this same fragment through MenuActionListener.
                fragment.popup = new GuidePopup(fragment.getContext());
                fragment.popup.callback = new MenuActionListener(fragment);
                // flashEnabled is the menu's aspect-ratio row flag (RotateButtonsBindingImpl); timerEnabled
                // is the flash flag (as in ConsumerDispatcher's popup refresh).
                fragment.state.flashEnabled = ViewBindingAdapters.isVisible(fragment.binding.buttonOne);
                // The callback is called directly here, so the owner must set it before this
                // button can be clicked; a mode of 1 is what enables the flash control below.
                fragment.state.timerEnabled = fragment.callback.getMode() == 1;
                GuidePopup popup = fragment.popup;
                CameraSettings settings = fragment.state;
                DebugLog.log("ActionBarMoreMenu", "showWindow", "width", v.getWidth());
                popup.binding.setData(settings);
                // With the flag set, the left button is enabled and shows the current flash mode's
                // icon; otherwise it gets a fixed image and is disabled.
                if (settings.timerEnabled) {
                    popup.binding.rotateLeftButton.setEnabled(true);
                    popup.binding.rotateLeftButton.setImageResource(settings.flashMode.value.iconRes);
                } else {
                    popup.binding.rotateLeftButton.setImageResource(2131689486);
                    popup.binding.rotateLeftButton.setEnabled(false);
                }
                // The orientation is set before the window is shown, so the content matches the
                // current device rotation.
                popup.setOrientation(DeviceOrientation.getRotation(), false);
                // Anchors the popup below the clicked view with no horizontal offset and a 22 dp
                // vertical offset converted to pixels; the last argument is gravity 1, which is
                // Gravity.CENTER_HORIZONTAL.
                PopupWindowCompat.showAsDropDown(popup, v, 0,
                        DimensionUtils.dpToPx(popup.getContentView().getContext(), 22.0F), 1);
                return;
            }
            case 2:
                Optional.ofNullable(fragment.callback).ifPresent(new ResultConsumer(fragment, 3));
                return;
            case 3:
                fragment.showExitConfirm();
                return;
            case 4:
                AnalyticsTracker.getInstance().reportEvent("click_beauty");
                // Maps the settings to their panel-state node and applies CIRCULAR_NEXT to it;
                // ResultConsumer kind 1 then stores the result and pushes it to the binding and
                // the callback. A null state does nothing.
                Optional.ofNullable(fragment.state).map(MethodRefs.PANEL_STATE)
                        .map(SelectorFunction.CIRCULAR_NEXT).ifPresent(new ResultConsumer(fragment, 1));
                return;
            default: // case 5:
                AnalyticsTracker.getInstance().reportEvent("switch_camera");
                // Any kind other than 0 to 4 lands here, and the reset action runs only when a
                // callback is set.
                Optional.ofNullable(fragment.callback).ifPresent(ViewActionConsumer.RESET_ACTION_BAR_LISTENER);
        }
    }
}
