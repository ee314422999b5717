package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renbelor.aicamera.R;

import app.databinding.PagerBinding;
import app.ui.adapter.MainOverlayPagerAdapter;

import item.CompositionInfo;

import java.util.List;

/**
 * One tab of the overlay pager: a ViewPager2 of the tab's overlay pages, held by its own
 * MainOverlayPagerAdapter.
 */
public class OverlayPagerAdapter extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    public PagerBinding binding;
    public MainOverlayPagerAdapter adapter;
    public MainOverlayPagerAdapter.OverlayListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_tab_overlay, container, false);
        adapter = new MainOverlayPagerAdapter(this);
        adapter.listener = listener;
        binding.pager.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * The page shown in this tab.
     */
    public int getCurrentPosition() {
        return binding.pager.getCurrentItem();
    }

    /**
     * Replaces this tab's overlay pages.
     */
    public void updateOverlays(List<CompositionInfo> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands overlay data to every page of this tab. A null bean means "the current settings": a
     * bean is built from what the adapter reads through its listener (mirror, background alpha,
     * wireframe display, open/close).
     */
    public void refreshOverlayData(com.renbelor.aicamera.navigation.bean.OverlayFragmentBean bean) {
        if (adapter == null) {
            return;
        }
        if (bean == null) {
            bean = new com.renbelor.aicamera.navigation.bean.OverlayFragmentBean();
            bean.normalMode = adapter.getOverlayType();
            bean.operateType = adapter.getBackgroundType();
            bean.displayMode = adapter.getWireFrameType();
            bean.openMode = adapter.getOverlayOperate();
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            app.camera.ui.OverlayBaseFragment page = adapter.findFragment(i);
            if (page != null) {
                page.onOverlayBound(bean);
            }
        }
    }
}
