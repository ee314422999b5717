/*
 * Adapts several callback interfaces to one template library fragment. The type given at
 * construction chooses the item action. onRefresh forwards a pull-to-refresh, and onActivityResult
 * passes the returned FiltrateParams to the fragment's select listener if one is set.
 * onItemSelected maps types 4, 5 and 6 to favorite toggling, use and open, and every other type to
 * a plain item click. onItemLongPressed switches a template tab into selection mode.
 */
package app.template.library;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.IndexedConsumer;
import app.listener.IndexedLongConsumer;
import app.log.DebugLog;
import app.filtrate.FiltrateParams;
import app.model2.SettingsRecord;
import app.screen.ViewBindingAdapters;

import java.util.Objects;

public final class TemplateListListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, IndexedLongConsumer, IndexedConsumer {
    public final int type;
    public final TemplateLibBaseFragment fragment;

    @Override
    public void onRefresh() {
        TemplateLibBaseFragment templateLibBaseFragment = this.fragment;
        templateLibBaseFragment.refresh();
    }

    // Enters selection mode with only the pressed item selected
    @Override
    public void onItemLongPressed(int i, Object obj) {
        TemplateLibBaseFragment fragment = this.fragment;
        SettingsRecord item = (SettingsRecord) obj;
        // Tabs whose isTemplateTab returns false ignore long presses entirely.
        if (fragment.isTemplateTab()) {
            // The select-all box is cleared and the error text view enabled because exactly one
            // item becomes selected.
            fragment.binding.checkBox.setChecked(false);
            fragment.binding.errorTextView.setEnabled(true);
            ViewBindingAdapters.setVisible(fragment.binding.contentLayout, true);
            int itemCount = fragment.adapter.getItemCount();
            for (int i2 = 0; i2 < itemCount; i2++) {
                SettingsRecord record = fragment.adapter.getItem(i2);
                record.selectable = true;
                // For a press at index 2 in a list of 5, all 5 items become selectable but only
                // item 2 is selected.
                record.selected = i2 == i;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        TemplateLibBaseFragment fragment = this.fragment;
        FiltrateParams params = (FiltrateParams) obj;
        int i = TemplateLibBaseFragment.defaultIndex;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateLibContentFragment", "registerTemplateDetail", "start");
        TemplateLibBaseFragment.TemplateSelectListener templateSelectListener = fragment.selectListener;
        // Without a listener the result is dropped silently.
        if (templateSelectListener != null) {
            templateSelectListener.onSelect(params);
        }
    }

    @Override
    public void onItemSelected(int i, Object obj) {
        switch (this.type) {
            case 4:
                this.fragment.toggleFavorite(i, (SettingsRecord) obj);
                return;
            case 5:
                this.fragment.onUseClick(i, (SettingsRecord) obj);
                return;
            case 6:
                this.fragment.openTemplate(i, (SettingsRecord) obj);
                return;
            default:
                this.fragment.onItemClicked(i, (SettingsRecord) obj);
                return;
        }
    }

    public TemplateListListener(TemplateLibBaseFragment fragment, int i) {
        this.type = i;
        switch (i) {
            default:
                // The switch has only a default branch, so every type stores the fragment the same
                // way.
                this.fragment = fragment;
                return;
        }
    }
}
