/*
 * Receives the three actions of the menu popup that CameraClickListener kind 1 opens. onPrevious
 * and onNext each report an analytics event and derive a value from the fragment's shared state.
 * They pass it to consumeIfPresent with codes 4 and 5, then rebind the popup from the updated
 * state through ConsumerDispatcher. onClose hands over to showExitConfirm.
 */
package app.camera.ui;

import app.analytics.AnalyticsTracker;
import app.callbacks2.OptionalConsumers;
import app.dispatch.FieldExtractor;
import app.camera.flow.ConsumerDispatcher;
import guide.GuidePopup;
import app.list.SelectorFunction;
import app.camera.preview.CameraSettings;

import java.util.Optional;

/**
 * {@link GuidePopup.Callback} implementation for
 * the menu popup of {@link MainActionBarFragment}.
 */
public class MenuActionListener implements GuidePopup.Callback {

    public final MainActionBarFragment fragment;

    public MenuActionListener(MainActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevious() {
        AnalyticsTracker.getInstance().reportEvent("click_flashlight");
        OptionalConsumers.consumeIfPresent(fragment, 4, Optional.ofNullable(fragment.state)
                .map(FieldExtractor.outerA).map(FieldExtractor.nestedB));
        // fragment.popup is read without a null check; it is set when the menu opens, before any
        // of these callbacks can fire.
        GuidePopup popup = fragment.popup;
        CameraSettings settings = fragment.state;
        // Rebinding after the update lets the popup show the new setting, and it runs only while
        // the popup has a binding.
        Optional.ofNullable(popup.binding).ifPresent(new ConsumerDispatcher(popup, settings));
    }

    @Override
    public void onNext() {
        AnalyticsTracker.getInstance().reportEvent("click_countdown");
        OptionalConsumers.consumeIfPresent(fragment, 5, Optional.ofNullable(fragment.state)
                .map(SelectorFunction.CAMERA_TIMER_MODE).map(FieldExtractor.nestedBValue));
        GuidePopup popup = fragment.popup;
        CameraSettings settings = fragment.state;
        // Same refresh as in onPrevious, so the timer change shows in the open popup.
        Optional.ofNullable(popup.binding).ifPresent(new ConsumerDispatcher(popup, settings));
    }

    @Override
    public void onClose() {
        fragment.showExitConfirm();
    }
}
