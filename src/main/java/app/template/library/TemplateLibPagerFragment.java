/*
 * Builds the template library pager screen. onCreateView inflates the radio-group-and-pager
 * layout, maps two radio button ids to page indexes 0 and 1, and installs a TemplatePagerAdapter
 * whose listener is a CallbackDispatcher. It then fills the adapter with a single ItemRecord and
 * notifies it. tabIndexMap stays null until onCreateView runs.
 */
package app.template.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import account.listeners.InitAccountCheckedListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.callback2.CallbackDispatcher;
import app.databinding.RadioPagerBinding;
import app.model2.ItemRecord;
import app.template.filter.TemplatePagerAdapter;
import app.ui.base.BaseFragment;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TemplateLibPagerFragment extends BaseFragment {
    public RadioPagerBinding binding;
    public Map<Integer, Integer> tabIndexMap;
    public TemplateLibBaseFragment.TemplateSelectListener selectListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = RadioPagerBinding.NO_ID;
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflated with no parent and attachToParent false; the fragment framework attaches the
        // returned root view itself.
        this.binding = DataBindingUtil.inflate(layoutInflater, 2131558469, null, false);
        this.tabIndexMap = new HashMap<>();
        this.tabIndexMap.put(2131362467, 0);
        this.tabIndexMap.put(2131362456, 1);
        this.binding.radioGroup.setOnCheckedChangeListener(new InitAccountCheckedListener(this));
        TemplatePagerAdapter templatePagerAdapter = new TemplatePagerAdapter(getActivity());
        templatePagerAdapter.listener = new CallbackDispatcher(this);
        this.binding.pager.setAdapter(templatePagerAdapter);
        // Pages up to two positions from the current one stay created instead of being destroyed
        // and rebuilt on every swipe.
        this.binding.pager.setOffscreenPageLimit(2);
        ArrayList arrayList = new ArrayList();
        ItemRecord itemRecord = new ItemRecord();
        itemRecord.value = 2;
        arrayList.add(itemRecord);
        // A single item with value 2 replaces the adapter's list. The adapter is notified
        // afterwards, because assigning the field alone does not refresh the pager.
        templatePagerAdapter.items = CommonUtils.clearAndAddAll(templatePagerAdapter.items, arrayList);
        templatePagerAdapter.notifyDataSetChanged();
        return this.binding.getRoot();
    }
}
