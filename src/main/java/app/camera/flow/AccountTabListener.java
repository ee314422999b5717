package app.camera.flow;

import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

import app.analytics.AnalyticsTracker;
import app.screen.scan.ResultExtractor;

/**
 * Only c reports an event; a and b do nothing.
 */
public class AccountTabListener implements TabLayout.d_2 {

    @Override
    public void c(TabLayout.Tab tab) {
        // The tab text is the event key and the event type is 2. Nothing is sent when the tracker
        // holds no context.
        EventTracker.trackEvent(tab.b.toString(), "click_account_tab", 2, Optional.ofNullable(
                AnalyticsTracker.getInstance().contextRef).map(ResultExtractor.weakContextU));
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    /**
     * The outer fragment is ignored.
     */
    public AccountTabListener(UserPagerFragment outer) {
    }
}
