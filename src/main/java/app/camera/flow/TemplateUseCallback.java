/*
 * Handles a template being used. It plays the owner's hint animation, refreshes the navigation
 * bar's scan overlay with the template id and items, reports a use_template page view, and returns
 * true.
 */
package app.camera.flow;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.camera.ui.MainFragment;
import app.template.library.TemplateLibBaseFragment;
import gesture.TouchTracker;
import interaction.TemplateFeed;
import layout.Orientation;

/**
 * Every kind runs the same steps: hint animation, overlay refresh, analytics report. Kind changes
 * nothing in behaviour. Kind 0 is also the preview's pinch listener, whose owner PinchZoomTouchListener
 * zooms.
 */
public final class TemplateUseCallback implements TemplateFeed.UseListener,
        TemplateLibBaseFragment.OnTemplateUseListener, TouchTracker.Listener {

    /**
     * Picks a case in onItemUsed; the constructor accepts any value, and values other than 1 to 3
     * run the default branch.
     */
    public final int kind;
    public final QuickTakeFragment owner;

    public TemplateUseCallback(QuickTakeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onItemUsed(long templateId, List items, Orientation orientation) {
        switch (kind) {
            case 1 -> {
                QuickTakeFragment fragment = owner;
                String[] sceneModes = QuickTakeFragment.PERMISSIONS;
                fragment.playHintAnimation();
                MainFragment mainFragment = fragment.navigationBarFragment;
                // Without a navigation bar the overlay refresh is skipped, but the animation has
                // already played and the report still goes out.
                if (mainFragment != null) {
                    mainFragment.refreshScanOverlay(templateId, items);
                }
                // Reports through the shared AnalyticsTracker instance with a fixed page name and
                // label.
                AnalyticsTracker.getInstance()
                        .reportPageView("use_template", "瀑布流使用");
                return true;
            }
            case 2 -> {
                QuickTakeFragment fragment = owner;
                String[] sceneModes = QuickTakeFragment.PERMISSIONS;
                fragment.playHintAnimation();
                MainFragment mainFragment = fragment.navigationBarFragment;
                if (mainFragment != null) {
                    mainFragment.refreshScanOverlay(templateId, items);
                }
                AnalyticsTracker.getInstance()
                        .reportPageView("use_template", "瀑布流使用");
                return true;
            }
            case 3 -> {
                QuickTakeFragment fragment = owner;
                String[] sceneModes = QuickTakeFragment.PERMISSIONS;
                fragment.playHintAnimation();
                MainFragment mainFragment = fragment.navigationBarFragment;
                if (mainFragment != null) {
                    mainFragment.refreshScanOverlay(templateId, items);
                }
                AnalyticsTracker.getInstance()
                        .reportPageView("use_template", "瀑布流使用");
                return true;
            }
            default -> {
                QuickTakeFragment fragment = owner;
                String[] sceneModes = QuickTakeFragment.PERMISSIONS;
                fragment.playHintAnimation();
                MainFragment mainFragment = fragment.navigationBarFragment;
                if (mainFragment != null) {
                    mainFragment.refreshScanOverlay(templateId, items);
                }
                AnalyticsTracker.getInstance()
                        .reportPageView("use_template", "瀑布流使用");
                return true;
            }
        }
    }
}
