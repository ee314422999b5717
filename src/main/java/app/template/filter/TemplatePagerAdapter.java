/*
 * ViewPager2 adapter that builds one fragment per ItemRecord. The ordinal of the record's value
 * picks the page: 0 gives a FavoriteCompositionFragment, anything else a FavoriteTemplateFragment
 * whose arguments carry a TemplateContent under a fixed key. Each fragment gets a
 * ForwardingListener so that its selections reach this adapter's listener field.
 */
package app.template.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model2.ItemRecord;
import app.template.library.FavoriteCompositionFragment;
import app.template.library.FavoriteTemplateFragment;
import app.template.library.TemplateLibBaseFragment;

import app.template.model.TemplateContent;

import java.util.List;

public class TemplatePagerAdapter extends FragmentStateAdapter {
    public List<ItemRecord> items;
    public TemplateLibBaseFragment.TemplateSelectListener listener;

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        ItemRecord record = this.items.get(position);
        TemplateLibBaseFragment frag = null;
        ForwardingListener listener = null;
        // For example, a value with ordinal 0 builds the composition page, while ordinals 1 and 3
        // both fall through to the template page.
        int i = androidx.camera.core.EnumInts.ordinal(record.value);
        if (i == 0) {
            frag = new FavoriteCompositionFragment();
            listener = new ForwardingListener(this, 0);
        } else {
            // The template fragment gets a newly built TemplateContent. Of the record, only
            // value is used.
            TemplateContent arg = new TemplateContent();
            int i2 = FavoriteTemplateFragment.defaultValue;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_template_data_content", arg);
            FavoriteTemplateFragment frag2 = new FavoriteTemplateFragment();
            frag2.setArguments(bundle);
            frag = frag2;
            listener = new ForwardingListener(this, 1);
        }
        // Both branches meet here, so every fragment created has selectListener set before it is
        // returned to ViewPager2.
        frag.selectListener = listener;
        return frag;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list means zero pages.
        List<ItemRecord> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public TemplatePagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
