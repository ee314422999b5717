/*
 * Shows the user's favorite templates and forwards item taps to a host callback when one is set.
 * loadData fetches items from the view model's repository and maps them with a column width taken
 * from the screen width. It then hands the resulting Outcome to FavoriteLoadCallback, which fills
 * the adapter and updates the bound Selection. refresh clears the view model, resets seekPosition
 * to -1 and reloads. A HistoryRefreshEvent delivered on the main thread turns on the spinner and
 * runs the same refresh.
 */
package app.template.library;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.flow.TemplateUseCallback;
import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import app.decor.ItemSpacingDecoration;
import app.event.HistoryRefreshEvent;
import app.list.ColumnWidthCalculator;
import app.log.DebugLog;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.screen.DimensionUtils;
import template.viewmodel.TemplateLibContentMapper;
import template.viewmodel.TemplateLibContentViewModel;
import layout.Orientation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class TemplateFavoriteFragment extends TemplateLibBaseFragment {
    public static final int defaultValue = 0;

    @Override
    public void loadData() {
        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore", "favorite composition");
        Selection state = this.binding.selection;
        TemplateLibContentViewModel viewModel = this.templateViewModel;
        MutableOutcomeLiveData load = viewModel.templateRepository.fetchScreenScanItems();
        Context context = viewModel.context;
        int screenWidth = DimensionUtils.getScreenWidth(context);
        // The screen width is read on every load, so a reload after a size change uses the current
        // width. The observer is tied to the view lifecycle, so this must run after the view
        // exists.
        Transformations.map(load, new TemplateLibContentMapper(viewModel, ColumnWidthCalculator.columnWidth(viewModel.context, 38.0f, screenWidth, 2), 0)).observe(getViewLifecycleOwner(), new FavoriteLoadCallback(this, state, 0));
    }

    @Override
    public boolean isTemplateTab() {
        return true;
    }

    @Override
    public void onUseClick(int i, SettingsRecord settingsRecord) {
        List<Long> neighborIds;
        boolean z = false;
        // With a host listener set, the tap is forwarded with the item id, its neighbor ids and an
        // orientation. A 720x1280 item gives VERTICAL, while a square one gives HORIZONTAL. The
        // base handling runs only when there is no listener.
        if (this.listenerA != null) {
            neighborIds = getNeighborIds(settingsRecord);
            ((TemplateUseCallback) this.listenerA).onItemUsed(settingsRecord.id, neighborIds, settingsRecord.width < settingsRecord.height ? Orientation.VERTICAL : Orientation.HORIZONTAL);
            z = true;
        }
        if (!z) {
            super.onUseClick(i, settingsRecord);
        }
    }

    @Override
    public void refresh() {
        this.templateViewModel.clear();
        // FavoriteLoadCallback later copies the loaded seekPosition into this same Selection,
        // which loadData passes to it.
        this.binding.selection.seekPosition = -1L;
        this.binding.setSelection(this.binding.selection);
        loadData();
    }

    @Override
    public void addItemDecoration(RecyclerView recyclerView) {
        int dpToPx = DimensionUtils.dpToPx(getContext(), 10.0f);
        // 10 dp converted to pixels is passed for both spacing arguments.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(dpToPx, dpToPx));
    }

    @Override
    public void openTemplate(int i, SettingsRecord settingsRecord) {
        List<Long> neighborIds;
        boolean z = false;
        // Same forwarding rule as onUseClick; only the fallback differs, calling the base
        // openTemplate.
        if (this.listenerA != null) {
            neighborIds = getNeighborIds(settingsRecord);
            ((TemplateUseCallback) this.listenerA).onItemUsed(settingsRecord.id, neighborIds, settingsRecord.width < settingsRecord.height ? Orientation.VERTICAL : Orientation.HORIZONTAL);
            z = true;
        }
        if (!z) {
            super.openTemplate(i, settingsRecord);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHistoryTemplates(HistoryRefreshEvent historyRefreshEvent) {
        // The spinner is turned on here because the refresh comes from code, not a pull gesture;
        // stopRefreshing in the load callback turns it off.
        this.binding.refreshLayout.setRefreshing(true);
        refresh();
    }
}
