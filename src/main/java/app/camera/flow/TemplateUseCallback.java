package app.camera.flow;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.camera.ui.MainFragment;
import app.template.library.TemplateLibBaseFragment;
import interaction.TemplateFeed;
import layout.Orientation;

/**
 * Every kind runs the same steps: hint animation, overlay refresh, analytics report. Kind changes
 * nothing in behaviour.
 */
public final class TemplateUseCallback implements TemplateFeed.UseListener,
        TemplateLibBaseFragment.OnTemplateUseListener {

    public final int kind;
    public final CameraFragment owner;

    public TemplateUseCallback(CameraFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onItemUsed(long templateId, List items, Orientation orientation) {
        switch (kind) {
            case 1 -> {
                CameraFragment fragment = owner;
                String[] sceneModes = CameraFragment.PERMISSIONS;
                fragment.playHintAnimation();
                MainFragment mainFragment = fragment.navigationBarFragment;
                // Without a navigation bar fragment the overlay refresh is skipped, but the
                // analytics report is still sent.
                if (mainFragment != null) {
                    mainFragment.refreshScanOverlay(templateId, items);
                }
                // Each branch reports the same page view, so callers cannot be told apart in
                // analytics.
                AnalyticsTracker.getInstance()
                        .reportPageView("use_template", "瀑布流使用");
                return true;
            }
            case 2 -> {
                CameraFragment fragment = owner;
                String[] sceneModes = CameraFragment.PERMISSIONS;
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
                CameraFragment fragment = owner;
                String[] sceneModes = CameraFragment.PERMISSIONS;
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
                CameraFragment fragment = owner;
                String[] sceneModes = CameraFragment.PERMISSIONS;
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
