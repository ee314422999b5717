/*
 * Supplies ViewPager2 with one fragment per ShareRecord in tabs. Records whose status ordinal is
 * non-zero get a TemplateLibNormalFragment, with arguments holding the tab's url and its extras
 * serialized by RotationUtils.toJson. Status ordinal 0 gets a TemplateLibPagerFragment with no
 * arguments. Each fragment receives a TabSelectListener tagged 1 or 0 to match.
 */
package app.template.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model2.ShareRecord;
import app.template.library.TemplateLibNormalFragment;
import app.template.library.TemplateLibPagerFragment;
import app.ui.base.BaseFragment;
import app.callback2.RotationUtils;
import templatedata.TemplateLibTab;

import java.util.List;

public class TemplateTabAdapter extends FragmentStateAdapter {

    /**
     * Must be set before ViewPager2 asks for fragments; a null list yields zero pages.
     */
    public List<ShareRecord> tabs;

    public TemplateTabAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        if (this.tabs == null) {
            return 0;
        }
        return this.tabs.size();
    }

    @Override
    public Fragment createFragment(int pos) {
        // pos is a page index into tabs, so it must stay below getItemCount.
        ShareRecord tab = tabs.get(pos);
        RotationUtils.toJson(tab.extras);
        BaseFragment result;
        if (androidx.camera.core.EnumInts.ordinal(tab.status) != 0) {
            TemplateLibTab args = new TemplateLibTab();
            // The tab's url travels as the fragment's name argument.
            args.name = tab.url;
            // Tabs built here start from the first page.
            args.shuffle = false;
            args.query = RotationUtils.toJson(tab.extras);
            TemplateLibNormalFragment fragment = new TemplateLibNormalFragment();
            result = fragment;

            Bundle bundle = new Bundle();
            // putSerializable requires TemplateLibTab to remain Serializable.
            bundle.putSerializable("template_lib_tab_key", args);

            result.setArguments(bundle);
            // The listener is assigned to a field after construction and is not part of the
            // Bundle.
            fragment.selectListener = new TabSelectListener(this, 1);
        } else {
            TemplateLibPagerFragment fragment = new TemplateLibPagerFragment();
            result = fragment;
            fragment.selectListener = new TabSelectListener(this, 0);
        }
        return result;
    }

}
