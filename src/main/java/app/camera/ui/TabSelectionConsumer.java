/*
 * A Consumer for MainFragment with two behaviours chosen by kind. Kind 0 passes a DetailPayload to
 * the thumbnail pager adapter's refreshThumbnail at index 1, and does nothing when no adapter
 * exists. Any other kind takes a ScanTaskInfo, selects the first tab, sets its sequence to 2,
 * rebinds it and tells the tab listener it is shown.
 */
package app.camera.ui;

import com.google.android.material.tabs.TabLayout;

import app.bean.DetailPayload;
import app.model.ScanTaskInfo;
import app.ui.adapter.ScanThumbnailPagerAdapter;

import java.util.function.Consumer;

import app.camera.flow.MainTabListener;

public final class TabSelectionConsumer implements Consumer {

    public final MainFragment owner;
    public final int kind;

    public TabSelectionConsumer(MainFragment mainFragment, int i) {
        this.kind = i;
        this.owner = mainFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MainFragment mainFragment = this.owner;
                DetailPayload detailPayload = (DetailPayload) obj;
                ScanThumbnailPagerAdapter scanThumbnailPagerAdapter = mainFragment.pagerAdapter;
                if (scanThumbnailPagerAdapter != null) {
                    scanThumbnailPagerAdapter.refreshThumbnail(1, detailPayload);
                    return;
                }
                return;
            default:
                ScanTaskInfo scanTaskInfo = (ScanTaskInfo) obj;
                TabLayout tabLayout = this.owner.binding.tabs;
                // The tab is selected before the sequence changes, so any tab-selection listeners
                // run while the earlier state is still bound.
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                scanTaskInfo.sequence = 2;
                this.owner.binding.setItem(scanTaskInfo);
                ((MainTabListener) this.owner.listener).onShown();
                return;
        }
    }
}
