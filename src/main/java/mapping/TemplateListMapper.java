package mapping;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.TemplateLibContentResult;

import app.media.Selection;
import app.model2.SettingsRecord;
import app.util2.CommonUtils;
import template.viewmodel.TemplateLibContentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one get_list page (requested at index) into the list state: the page's rows are added to
 * the view model's rows, seekPosition becomes the next index (-1 at the end of the list), and
 * ascending marks the end. While pages remain, a loading row (viewType 2) closes the list.
 */
public final class TemplateListMapper implements Function<TemplateLibContentResult, Selection> {
    public final TemplateLibContentViewModel owner;
    public final int itemWidth;
    public final long index;

    public TemplateListMapper(TemplateLibContentViewModel owner, int itemWidth, long index) {
        this.owner = owner;
        this.itemWidth = itemWidth;
        this.index = index;
    }

    @Override
    public Selection apply(TemplateLibContentResult result) {
        long nextIndex = result.getNextIndex();
        boolean noMore = nextIndex == -1L;
        List<SettingsRecord> page = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(result.getTemplateLibContentItems())) {
            page.addAll(owner.toListItems(itemWidth, result.getTemplateLibContentItems()));
        }
        List<SettingsRecord> rows = CommonUtils.insertAllAt(page, 0, owner.items);
        owner.items = CommonUtils.clearAndAddAll(owner.items, rows);
        if (!noMore) {
            SettingsRecord loading = new SettingsRecord();
            loading.viewType = 2;
            rows.add(loading);
        }
        Selection selection = new Selection();
        selection.seekPosition = nextIndex;
        selection.filters = rows;
        selection.limit = 3;
        selection.ascending = noMore;
        return selection;
    }
}
