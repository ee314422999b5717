/*
 * Turns one loaded page of raw template items into a Selection for display, in one of two variants
 * picked by the constructor. Each variant converts the page with a TemplateItemMapper sized to
 * half the screen width less 38dp. It then merges the result with the list the view model already
 * holds and stores the merged list back on the view model. When no further pages exist, it appends
 * a footer SettingsRecord. The returned Selection carries the merged list together with the index,
 * the id list and the has-more flag given at construction.
 */
package app.list;

import app.dispatch.TemplateItemMapper;
import app.model2.SettingsRecord;
import app.media.Selection;
import app.screen.DimensionUtils;
import app.util2.CommonUtils;
import template.viewmodel.TemplateLibContentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ListItemMapper implements androidx.arch.core.util.Function {
    /**
     * Set only by the constructors: 0 selects the TemplateViewModel branch and 1 the
     * TemplateLibContentViewModel branch. Any non-zero value takes the default branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast in apply according to kind, which the matching constructor sets to
     * fit this type.
     */
    public final Object viewModel;
    /**
     * When false, apply appends the footer record. The value is also copied into
     * Selection.ascending.
     */
    public final boolean hasMore;
    /**
     * Copied into Selection.offset.
     */
    public final int index;
    /**
     * Passed through unchanged as Selection.ids.
     */
    public final List ids;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                {
                    TemplateViewModel viewModel = (TemplateViewModel) this.viewModel;
                    boolean z = this.hasMore;
                    int i = this.index;
                    List list = (List) obj;
                    // Item width for two columns. For example, a 1080px screen with 38dp at
                    // density 3 (114px) gives (1080 - 114) / 2 = 483px.
                    int width = (DimensionUtils.getScreenWidth(viewModel.getApplication()) - DimensionUtils.dpToPx(viewModel.getApplication(), 38.0f)) / 2;
                    ArrayList arrayList = new ArrayList<>();
                    if (CommonUtils.isNotEmptyList(list)) {
                        // Runs only for a non-empty list, so the Optional holds a value when map
                        // is applied.
                        arrayList.addAll((List) Optional.ofNullable(list).map(new TemplateItemMapper(width, 1)).orElse(null));
                    }
                    // Combines the converted page with the items the view model already holds.
                    // Storing the result back lets the next page build on everything loaded so
                    // far.
                    List insertAllAt = CommonUtils.insertAllAt(arrayList, 0, viewModel.templateItems);
                    viewModel.templateItems = CommonUtils.clearAndAddAll(viewModel.templateItems, insertAllAt);
                    // With no further pages, a SettingsRecord with viewType 2 is added as the last entry.
                    if (!z) {
                        SettingsRecord item = new SettingsRecord();
                        item.viewType = 2;
                        insertAllAt.add(item);
                    }
                    // limit is always 3, and ascending mirrors hasMore.
                    Selection filters = new Selection();
                    filters.offset = i;
                    filters.limit = 3;
                    filters.ids = ids;
                    filters.filters = insertAllAt;
                    filters.ascending = z;
                    return filters;
                }
            default:
                {
                    // Same steps as case 0, but against TemplateLibContentViewModel.items and with
                    // 12 passed to TemplateItemMapper.
                    TemplateLibContentViewModel viewModel = (TemplateLibContentViewModel) this.viewModel;
                    boolean z = this.hasMore;
                    int i = this.index;
                    List list = (List) obj;
                    int width = (DimensionUtils.getScreenWidth(viewModel.getApplication()) - DimensionUtils.dpToPx(viewModel.getApplication(), 38.0f)) / 2;
                    ArrayList arrayList = new ArrayList<>();
                    if (CommonUtils.isNotEmptyList(list)) {
                        arrayList.addAll((List) Optional.ofNullable(list).map(new TemplateItemMapper(width, 12)).orElse(null));
                    }
                    List insertAllAt = CommonUtils.insertAllAt(arrayList, 0, viewModel.items);
                    viewModel.items = CommonUtils.clearAndAddAll(viewModel.items, insertAllAt);
                    if (!z) {
                        SettingsRecord item = new SettingsRecord();
                        item.viewType = 2;
                        insertAllAt.add(item);
                    }
                    Selection filters = new Selection();
                    filters.offset = i;
                    filters.limit = 3;
                    filters.ids = ids;
                    filters.filters = insertAllAt;
                    filters.ascending = z;
                    return filters;
                }
        }
    }

    /**
     * Builds the TemplateLibContentViewModel variant (kind 1). The list becomes Selection.ids.
     */
    public ListItemMapper(TemplateLibContentViewModel templateLibContentViewModel, boolean z, int i, List list) {
        this.kind = 1;
        this.viewModel = templateLibContentViewModel;
        this.hasMore = z;
        this.index = i;
        this.ids = list;
    }

    /**
     * Builds the TemplateViewModel variant (kind 0). The list becomes Selection.ids.
     */
    public ListItemMapper(TemplateViewModel templateViewModel, boolean z, int i, List list) {
        this.kind = 0;
        this.viewModel = templateViewModel;
        this.hasMore = z;
        this.index = i;
        this.ids = list;
    }
}
