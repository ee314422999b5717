/*
 * Supplies one fragment per tab for a ViewPager2 and picks the fragment class from each tab's id.
 * The favourites and library fragments get a FragmentCallback that links them back to this
 * adapter, with index 0 or 1.
 */
package app.template.ui;

import androidx.camera.core.EnumInts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.template.library.TemplateFavoriteFragment;
import app.template.library.TemplateLibPagerFragment;
import app.ui.base.BaseFragment;
import app.util2.CommonUtils;
import model.LabelEntry;
import template.TemplateLibFragment;

import java.util.List;

public class TemplatePagerAdapter extends FragmentStateAdapter {
    public List<LabelEntry> tabs;
    public TemplatePagerAdapter.PageListener listener;


    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment = null;
        LabelEntry labelEntry = tabs.get(position);
        // The tab id gives the page type: 0 builds the pager fragment, 1 favourites, and any
        // other value the library fragment.
        int type = EnumInts.ordinal(labelEntry.id);
        if (type == 0) {
            fragment = new TemplateLibPagerFragment();
        }
        else if (type == 1) {
            fragment = new TemplateFavoriteFragment();
            ((TemplateFavoriteFragment) fragment).callback = new FragmentCallback(this, 0);
        }
        else {
            fragment = new TemplateLibFragment();
            ((TemplateLibFragment) fragment).callback = new FragmentCallback(this, 1);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null tab list shows no pages.
        return tabs == null ? 0 : tabs.size();
    }

    public TemplatePagerAdapter(Fragment fragment, List<LabelEntry> labelEntryList) {
        super(fragment);

        // tabs is still null when passed here, so the list kept is whatever clearAndAddAll returns
        // for a null target.
        tabs = CommonUtils.clearAndAddAll(tabs, labelEntryList);
    }

    public interface PageListener {
    }
}
