package app.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.camera.flow.QuickTakeFragment;
import app.util2.CommonUtils;

import java.util.List;

/**
 * The main camera screen's pager of PageItems (type 1 the header page with the launch arguments,
 * type 2 the body page). MainCameraActivity builds it and sets its items; nothing attaches it to a
 * pager, so createFragment is not reached (guess: a page is the camera with the page's arguments).
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    public List<PageItem> items;

    public MainPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /** Replaces the items with a copy of list (CommonUtils.clearAndAddAll). */
    public void setItems(List<PageItem> list) {
        items = CommonUtils.clearAndAddAll(items, list);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        QuickTakeFragment fragment = new QuickTakeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_quick_take_arguments", items.get(position).arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
