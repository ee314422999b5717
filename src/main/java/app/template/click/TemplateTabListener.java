/*
 * Reacts to tab changes on the template library screen. Selecting or reselecting a tab resets the
 * filter view by applying the tab colors, hiding the content and clearing the selected labels.
 * Selecting also hides the title and subtitle texts and reports the tab's text under
 * click_template_tabs. Unselecting only writes a log line.
 */
package app.template.click;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.google.android.material.tabs.TabLayout;

import app.analytics.AnalyticsTracker;
import app.camera.flow.EventTracker;
import app.log.DebugLog;
import app.screen.ViewBindingAdapters;
import app.screen.scan.ItemMapper;

import java.util.Optional;

public class TemplateTabListener implements TabLayout.OnTabSelectedListener {
    public final AIMCTemplateLibActivity activity;

    public TemplateTabListener(AIMCTemplateLibActivity activity){
        this.activity=activity;
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        DebugLog.log("AIMCTemplateLibActivity", "tlTemplateTitle", "onTabUnselected");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DebugLog.log("AIMCTemplateLibActivity",  "tlTemplateTitle", "onTabSelected");
        activity.applyTabColors();
        activity.hideContent();
        AIMCTemplateLibActivity.clearSelectedLabels(activity);
        ViewBindingAdapters.setVisible(activity.binding.subtitleText, false);
        ViewBindingAdapters.setVisible(activity.binding.titleText, false);
        // tab.getText() must be non-null here; the context passed along is empty when the
        // tracker's contextRef is null.
        EventTracker.trackEvent(tab.getText().toString(),
                "click_template_tabs",
                3,
                Optional.ofNullable(AnalyticsTracker.getInstance().contextRef)
                         .map(ItemMapper.LIB_CONTEXT_MAPPER)
        );
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        DebugLog.log("AIMCTemplateLibActivity", "tlTemplateTitle", "onTabReselected");
        activity.applyTabColors();
        activity.hideContent();
        AIMCTemplateLibActivity.clearSelectedLabels(activity);
    }
}
