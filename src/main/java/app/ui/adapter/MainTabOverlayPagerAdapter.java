/*
 * ViewPager2 adapter for the overlay tabs, where each tab page is an OverlayPagerAdapter fragment
 * holding its own MainOverlayPagerAdapter. Each tab page gets a listener that forwards every call
 * to this adapter's listener. refreshOverlay walks the created tabs and pushes one
 * OverlayFragmentBean to every created scan overlay page inside them.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.camera.preview.PreviewSettings;
import app.camera.ui.OverlayBaseFragment;
import app.log.DebugLog;
import app.model.OverlayTab;
import app.ui.OverlayPagerAdapter;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import java.util.List;

public class MainTabOverlayPagerAdapter extends FragmentStateAdapter {

    public final FragmentManager fragmentManager;
    public List<OverlayTab> items;
    public MainOverlayPagerAdapter.OverlayListener listener;

    public MainTabOverlayPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    @Override
    public Fragment createFragment(int position) {
        OverlayPagerAdapter frag = new OverlayPagerAdapter();
        // The anonymous listener reads the outer listener field on each call, so a listener set
        // after the pages exist still takes effect. With none set, calls are dropped and
        // getPreviewSettings returns null.
        frag.listener = new MainOverlayPagerAdapter.OverlayListener() {
            @Override
            public void onOverlayShown() {
                if (null != listener) {
                    listener.onOverlayShown();
                }
            }

            @Override
            public void onOverlayHidden() {
                if (null != listener) {
                    listener.onOverlayHidden();
                }
            }

            @Override
            public void onOverlayUpdated() {
                if (null != listener) {
                    listener.onOverlayUpdated();
                }
            }

            @Override
            public void onOverlayClick() {
                if (null != listener) {
                    listener.onOverlayClick();
                }
            }

            @Override
            public PreviewSettings getPreviewSettings() {
                if (null != listener) {
                    return listener.getPreviewSettings();
                }
                return null;
            }
        };
        return frag;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public void refreshOverlay(OverlayFragmentBean overlayBean) {
        DebugLog.log("MainTabOverlayPagerAdapter", "refreshOverlayPager");
        for (int i = 0; i < getItemCount(); i++) {
            // Tab pages are found by the tag f plus the position. This adapter keeps the default
            // getItemId, which is the position, so ViewPager2's f-plus-id tags are f0, f1 and so
            // on. Tabs that were never created are skipped.
            Fragment f = fragmentManager.findFragmentByTag(String.format("f%s", i));
            if (f instanceof OverlayPagerAdapter) {
                OverlayPagerAdapter block = (OverlayPagerAdapter) f;
                if (null == block.adapter) {
                    continue;
                }
                // The shared bean is changed in place for each tab, so each tab's pages see that
                // tab's current page index as overlayId. The caller's bean ends up holding the
                // value from the last tab refreshed.
                overlayBean.overlayId = block.binding.pager.getCurrentItem();
                MainOverlayPagerAdapter adapter = block.adapter;
                DebugLog.log("MainOverlayPagerAdapter", "refreshOverlayPager");
                //通知每个叠加层 fragment 新的数据
                List<Fragment> fragments = adapter.fragmentManager.getFragments();
                for (int j = 0; j < adapter.getItemCount(); j++) {
                    // findFragment returns only scan overlay pages, so other kinds of page receive
                    // no update.
                    OverlayBaseFragment overlayFragment = adapter.findFragment(j);
                    if (null != overlayFragment) {
                        overlayFragment.onOverlayBound(overlayBean);
                    }
                }
            }
        }
    }

    public int getCurrentPosition(int position) {
        Fragment f = fragmentManager.findFragmentByTag(String.format("f%s", position));
        if (f instanceof OverlayPagerAdapter) {
            return ((OverlayPagerAdapter) f).getCurrentPosition();
        }
        // A result of -1 means the tab's fragment has not been created or is not an
        // OverlayPagerAdapter.
        return -1;
    }

    /**
     * The overlay page shown in the tab at position, or -1 (see getCurrentPosition).
     */
    public int getModeAt(int position) {
        return getCurrentPosition(position);
    }
}
