/*
 * Reacts to a tab selection in MainFragment. It moves QuickTakeFragment's pager to the tab and
 * records the tab and adapter position in its preview settings, then switches between a
 * placeholder and the pager and reports the tab text for analytics. The pager and settings part
 * runs only while MainFragment has a listener; the visibility part and the report run on every
 * selection.
 */
package app.camera.ui;

import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

import app.camera.flow.MainTabListener;
import app.camera.flow.QuickTakeFragment;
import app.camera.preview.ItemApplier;
import app.camera.preview.PreviewSettings;
import app.databinding.CameraMainBinding;
import app.dispatch.FieldExtractor;
import app.list.SelectorFunction;
import app.analytics.AnalyticsTracker;
import app.screen.ViewBindingAdapters;
import widget.PagerUtils;
import app.account.AccountManager;

/**
 * Only onTabSelected does any work; the other two overrides are intentionally empty.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainFragment owner;

    public TabSelectedListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        // getText must not be null here because toString is called on it; the text is reused as
        // the analytics value.
        String charSequence = tab.getText().toString();

        MainFragment.Listener listener = this.owner.listener;
        if (listener != null) {
            final MainTabListener mainTabListener = (MainTabListener) listener;

            PagerUtils.setCurrentItem(mainTabListener.fragment.binding.pager, i, 1L);

            // Update overlay state
            int adapterPosition = mainTabListener.fragment.pagerAdapter.getCurrentPosition(i);
            // A negative adapter position is clamped to 0, e.g. -1 becomes 0. offsetX then holds
            // the tab index and offsetY this position, the same field onItemSelected writes.
            if (adapterPosition < 0) {
                adapterPosition = 0;
            }

            QuickTakeFragment quickTakeFragment = mainTabListener.fragment;
            CameraMainBinding binding = quickTakeFragment.binding;
            PreviewSettings overlayState = quickTakeFragment.getOverlayState();
            overlayState.offsetX = i;
            overlayState.offsetY = adapterPosition;
            binding.setSettingsModel(overlayState);
        }

        // Visibility and overlay logic
        // Tab 1 (favourites) shows the placeholder until a user is signed in (the navigation
        // bar's titleText opens the login screen, ScreenClickListener 8; onResume rechecks).
        if (i == 1 && !AccountManager.isLoggedIn()) {
            MainFragment main = this.owner;
            ViewBindingAdapters.setVisible(main.binding.fourthLayout, true);
            ViewBindingAdapters.setDisplayed(main.binding.pager, false);
        } else {
            MainFragment main = this.owner;
            ViewBindingAdapters.setVisible(main.binding.fourthLayout, false);
            ViewBindingAdapters.setDisplayed(main.binding.pager, true);

            // The chain stops at the first null. A missing binding, first item or extracted field
            // skips ItemApplier, which otherwise receives this listener and the tab index.
            Optional.ofNullable(this.owner.binding)
                    .map(SelectorFunction.ITEM_FIRST)
                    .map(FieldExtractor.fieldE)
                    .ifPresent(new ItemApplier(this, i));
        }

        // Sent for every selection, even without a listener or while the placeholder is shown.
        AnalyticsTracker.getInstance().reportExposure("screen_click_screen_tab", charSequence);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
