package common;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.view.recyclerview.ScrollLinearLayoutManager;

import app.listener.IndexedConsumer;
import app.model2.PageRecord;

/**
 * The expand icon of a filter group row was clicked (its scale already flipped): an expanded
 * group (scale -1) is scrolled to the top of the filter panel.
 */
public final class DialogDismissListener implements IndexedConsumer<PageRecord> {
    public final AIMCTemplateLibActivity activity;
    public final ScrollLinearLayoutManager layoutManager;

    public DialogDismissListener(AIMCTemplateLibActivity activity, ScrollLinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemSelected(int position, PageRecord record) {
        if (record.scale < 0) {
            layoutManager.smoothScrollToPosition(activity.binding.recyclerView, null, position);
        }
    }
}
