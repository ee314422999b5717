/*
 * Handles load results and several UI callbacks for the template library screen, and mode picks
 * the behaviour. As an observer, mode 0 routes the library load to modes 2 and 3, and any other
 * mode routes filter results to modes 7 and 8. A successful library load sets the binding's count
 * to 3 and hands the list to the pager adapter; a failed one sets count to 4. Filter results are
 * diffed into the label adapter, while a failed filter load clears the cached results, shows the
 * message and resets the index to 1. The class also removes a tapped label from the label list and
 * from the filter groups, and names the pager tabs.
 */
package app.template.click;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.camera.flow.ConsumerDispatcher;
import app.databinding.TemplateLibBinding;
import app.dispatch.ValuePredicate;
import app.filtrate.FiltrateGroup;
import app.listener.IndexedConsumer;
import app.media.Group;
import app.model2.TagRecord;
import app.template.filter.LabelDiffCallback;
import app.template.filter.LabelFilterAdapter;
import app.template.filter.TextItemAdapter;
import app.template.library.TemplateLibNormalFragment;
import app.util2.CommonUtils;

import data.result.Outcome;

import java.util.List;
import java.util.Optional;

public final class TemplateLibListener implements Observer,
        TabLayoutMediator.TabConfigurationStrategy,
        EventListener2,
        ErrorCallback,
        TemplateLibNormalFragment.NormalFragmentListener,
        IndexedConsumer {

    public final int mode;
    public final AIMCTemplateLibActivity activity;

    public TemplateLibListener(AIMCTemplateLibActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object payload) {
        Outcome outcome = (Outcome) payload;
        switch (this.mode) {
            case 0:
                outcome.onSuccess(new TemplateLibListener(activity, 2));
                outcome.onError(new TemplateLibListener(activity, 3));
                break;
            default:
                outcome.onSuccess(new TemplateLibListener(activity, 7));
                outcome.onError(new TemplateLibListener(activity, 8));
                break;
        }
    }

    @Override
    public void onSuccess(Object payload) {
        switch (this.mode) {
            case 2: {
                List list = (List) payload;
                TemplateLibBinding binding = activity.binding;
                Group data = binding.data;
                data.count = 3;
                binding.setData(data);
                // With no pager adapter yet the loaded list is dropped, though count still
                // becomes 3.
                Optional.ofNullable(activity.pagerAdapter).ifPresent(new ConsumerDispatcher(activity, list));
                break;
            }
            default: {
                List list = (List) payload;
                LabelFilterAdapter libAdapter = activity.libAdapter;
                // Without a label adapter, the filter result is dropped.
                if (libAdapter != null) {
                    // The diff is calculated before labels are replaced; dispatchUpdatesTo then
                    // notifies the adapter of the changes it found.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                            new LabelDiffCallback(libAdapter, list)
                    );
                    libAdapter.labels = CommonUtils.clearAndAddAll(libAdapter.labels, list);
                    result.dispatchUpdatesTo(libAdapter);
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        switch (this.mode) {
            case 3: {
                TemplateLibBinding binding = activity.binding;
                Group data = binding.data;
                data.count = 4;
                binding.setData(data);
                break;
            }
            default: {
                // Clearing filterResults makes the next filter click in LibClickListener fetch
                // from the repository again.
                activity.libViewModel.filterResults = null;
                // The error message is shown as received, then index 1 is pushed to the binding.
                activity.showToast(msg);
                TemplateLibBinding binding = activity.binding;
                Group data = binding.data;
                data.index = 1;
                binding.setData(data);
                break;
            }
        }
    }

    @Override
    public void onItemSelected(int event, Object payload) {
        TagRecord record = (TagRecord) payload;
        TextItemAdapter adapter = activity.labelAdapter;
        List<TagRecord> tagRecords = adapter.items;
        // The entry is removed only for an index from 0 to size-1; for example, with 3 labels an
        // index of 3 or -1 is ignored, but the filter groups are still cleaned below.
        if (tagRecords != null && event >= 0 && event <= tagRecords.size() - 1) {
            adapter.items.remove(event);
            adapter.notifyDataSetChanged();
        }
        // remove the label from the template filter as well
        String vp = record.label;
        List<FiltrateGroup> groupList = activity.getLibState().items;
        if (CommonUtils.isNotEmptyList(groupList)) {
            for (FiltrateGroup filtrateGroup : groupList) {
                List labels = filtrateGroup.getLabels();
                if (CommonUtils.isNotEmptyList(labels)) {
                    // In each group with labels, the ValuePredicate built from the record's label
                    // decides which labels are removed; groups with null or empty labels are
                    // skipped.
                    labels.removeIf(new ValuePredicate(vp));
                }
            }
        }
        // When the label list becomes empty, the tab colors are applied and content is hidden;
        // otherwise the dialog is shown again with the trimmed groups.
        if (CommonUtils.isEmptyList(activity.labelAdapter.items)) {
            activity.applyTabColors();
            activity.hideContent();
        } else {
            activity.showFilterDialog(groupList);
        }
    }

    /**
     * The tab text is the url field of the pager adapter's tab at the same position.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position must be a valid index into tabs.
        tab.setText(activity.pagerAdapter.tabs.get(position).url);
    }
}
