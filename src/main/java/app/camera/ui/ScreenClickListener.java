/*
 * Handles clicks on MainFragment views, and the constructor's kind picks the branch. The branches
 * start screen actions: the scan handler, capture progress, the filter view, a HomeFragment
 * dialog, or the template search and login activities. Most of them also report an analytics
 * event. Kinds 0 and 9 share MainFragment.handleScreenScanClick. In kind 3 the sequence value from
 * getScanState picks which analytics event is reported.
 */
package app.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.ui.base.ViewCleanupConsumer;
import app.dispatch.ValuePredicate;
import app.camera.flow.PairedAction;
import app.ui.home.HomeFragment;

import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.template.AIMCTemplateSearchActivity;

import java.util.Optional;

/**
 * Click listener for the views of {@link MainFragment};
 * {@code kind} selects which view it handles.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final MainFragment screen;

    public ScreenClickListener(MainFragment screen, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so screen is stored for every kind.
        switch (kind) {
            default:
                this.screen = screen;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainFragment.handleScreenScanClick(screen, v);
                return;
            case 1:
                AnalyticsTracker.getInstance().reportEvent("number_of_shots");
                screen.showCaptureProgress(screen.binding.backButton);
                return;
            case 2:
                screen.showFilterView();
                return;
            case 3: {
                screen.showFilterView();
                // Example: sequence 2 reports click_screen_filters, 4 reports
                // template_click_screen_filters, and any other value returns with no event; the
                // filter view has already been shown in every case.
                int mode = screen.getScanState().sequence;
                AnalyticsTracker tracker;
                String event;
                if (mode == 2) {
                    tracker = AnalyticsTracker.getInstance();
                    event = "click_screen_filters";
                } else {
                    if (mode != 4) {
                        return;
                    }
                    tracker = AnalyticsTracker.getInstance();
                    event = "template_click_screen_filters";
                }
                tracker.reportEvent(event);
                return;
            }
            case 4:
                // The tab selection runs only when a scan state exists and the ValuePredicate
                // built with the screen accepts it; the event is reported either way.
                Optional.ofNullable(screen.getScanState()).filter(new ValuePredicate(screen))
                        .ifPresent(new TabSelectionConsumer(screen, 1));
                AnalyticsTracker.getInstance().reportEvent("re_screen_scan");
                return;
            case 5:
                // Finishes the host activity only when one is attached; the back event is reported
                // either way.
                Optional.ofNullable(screen.getActivity()).ifPresent(ViewCleanupConsumer.FINISH_ACTIVITY);
                AnalyticsTracker.getInstance().reportEvent("click_template_screen_back");
                return;
            case 6: {
                Context context = screen.getContext();
                // The current text of valueText is handed to the search activity under
                // key_template_search_text.
                String text = screen.binding.valueText.getText().toString();
                Intent intent = new Intent(context, AIMCTemplateSearchActivity.class);
                intent.putExtra("key_template_search_text", text);
                screen.startActivity(intent);
                AnalyticsTracker.getInstance().reportEvent("screen_click_screen_search");
                return;
            }
            case 7: {
                HomeFragment dialog = new HomeFragment();
                // The PairedAction is given both the screen and this dialog before the dialog is
                // attached.
                dialog.listener = new PairedAction(screen, dialog, false);
                screen.attachFragment(dialog);
                AnalyticsTracker.getInstance().reportEvent("click_screen_gender");
                return;
            }
            case 8:
                // This branch reports no analytics event.
                screen.startActivity(new Intent(screen.getActivity(), PhoneLoginActivity.class));
                return;
            // Any kind other than 0 to 8 runs the same scan handler as kind 0.
            default: // case 9:
                MainFragment.handleScreenScanClick(screen, v);
        }
    }
}
