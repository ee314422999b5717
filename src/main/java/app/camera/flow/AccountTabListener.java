/*
 * Sends one analytics event per tab selection, keyed by the selected tab's text, and only when the
 * analytics tracker currently holds a context reference.
 */
package app.camera.flow;

import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

import app.analytics.AnalyticsTracker;
import app.screen.scan.ResultExtractor;

/**
 * Only onTabSelected reports an event; the other two do nothing.
 */
public class AccountTabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getText() must be non-null or toString() throws; the Optional stays empty when
        // contextRef or its mapped value is null, and then nothing is sent.
        EventTracker.trackEvent(tab.getText().toString(), "click_account_tab", 2, Optional.ofNullable(
                AnalyticsTracker.getInstance().contextRef).map(ResultExtractor.weakContextU));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public AccountTabListener(UserPagerFragment outer) {
    }
}
