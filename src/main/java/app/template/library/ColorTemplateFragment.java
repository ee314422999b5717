/*
 * Builds the color style template list from a TemplateMoreContent passed in the arguments.
 * loadData turns each UserRecord into a SettingsRecord sized for a two-column grid and gives it a
 * color parsed from its remark. It then hands the list to the adapter and binds a fresh Selection.
 * Opening or using an item goes to the attached TemplateUseCallback when listenerA is set, and to
 * the parent otherwise. Pull-to-refresh is disabled and refresh does nothing.
 */
package app.template.library;

import android.graphics.Color;
import android.text.TextUtils;

import app.camera.flow.ConsumerDispatcher;
import app.camera.flow.TemplateUseCallback;
import layout.Orientation;
import app.util2.CommonUtils;
import app.model2.SettingsRecord;
import app.model2.UserRecord;
import app.screen.scan.ResultExtractor;
import app.media.Selection;
import content.TemplateMoreContent;
import app.screen.DimensionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * This fragment works for displaying the color style template list.
 */
public class ColorTemplateFragment extends TemplateLibBaseFragment {

    public static final int defaultValue = 0;

    @Override
    public void loadData() {
        Selection selection = binding.selection;
        TemplateMoreContent listArguments = (TemplateMoreContent) Optional.ofNullable(getArguments())
                .map(ResultExtractor.contentData).orElse(null);
        // The arguments must hold content, because a null content fails on this dereference; a
        // null groups list only yields an empty list.
        List<UserRecord> records = listArguments.groups;
        int windowWidth = DimensionUtils.getScreenWidth(getContext());
        int originWidth = DimensionUtils.dpToPx(getContext(), 38.0F);
        // Each column is half of the screen width minus 38dp: a 1080px screen at density 3 gives
        // (1080 - 114) / 2 = 483px.
        windowWidth = (windowWidth - originWidth) / 2;
        List<SettingsRecord> data = new ArrayList<>();
        if (records != null) {
            for (UserRecord record : records) {
                int originHeight = record.sex;
                int width = record.age;
                // Adding 0f forces float division, so sex 1500 over age 1000 gives 1.5 instead of
                // the integer 1. The rounded ratio times the shared column width gives each item's
                // height, so the height follows that ratio.
                float ratio = (originHeight + 0f) / width;
                int windowHeight = (int) (CommonUtils.roundScaled(1, ratio) * windowWidth);
                String remark = record.remark;
                SettingsRecord item = new SettingsRecord();
                item.id = record.id;
                item.width = windowWidth;
                item.height = windowHeight;
                item.favorite = record.vip;
                item.type = 1;
                item.url = record.avatarUrl;
                item.name = record.name;
                item.createdAt = record.createdAt;
                item.hasColor = true;
                if (!TextUtils.isEmpty(remark)) {
                    // A non-empty remark is read as a hex color after a leading #, and
                    // Color.parseColor throws IllegalArgumentException when the result is not a
                    // valid color.
                    item.color = Color.parseColor(String.format("#%s", remark));
                }
                data.add(item);
            }
        }

        // The adapter receives the data only if it already exists, while the Selection below is
        // updated either way.
        Optional.ofNullable(adapter).ifPresent(new ConsumerDispatcher(this, data));
        selection.seekPosition = -1L;
        selection.filters = data;
        selection.limit = 3;
        selection.ascending = true;
        binding.setSelection(selection);
        stopRefreshing();

    }

    @Override
    public void refresh() {
    }

    @Override
    public void openTemplate(int flag, SettingsRecord itemObject) {
        boolean isHandled = false;
        if (listenerA != null) {
            List<Long> compositionIds = getNeighborIds(itemObject);
            isHandled = true;
            Orientation orientation;
            int width = itemObject.width;
            int height = itemObject.height;
            // Only strictly taller items are vertical, so square items count as horizontal;
            // listenerA must implement TemplateUseCallback or the cast fails.
            orientation = (width < height ? Orientation.VERTICAL
                    : Orientation.HORIZONTAL);
            ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id, compositionIds,
                    orientation);
        }
        if (!isHandled) {
            super.openTemplate(flag, itemObject);
        }
    }

    @Override
    public void onUseClick(int flag, SettingsRecord itemObject) {
        boolean isHandled = false;
        if (listenerA != null) {
            List<Long> compositionIds = getNeighborIds(itemObject);
            isHandled = true;
            Orientation orientation;
            int width = itemObject.width;
            int height = itemObject.height;
            // Routes the same way as openTemplate, so both gestures reach onItemUsed with the
            // neighbor ids.
            orientation = (width < height ? Orientation.VERTICAL
                    : Orientation.HORIZONTAL);

            ((TemplateUseCallback) listenerA).onItemUsed(itemObject.id,
                    compositionIds, orientation);
        }
        if (!isHandled) {
            super.onUseClick(flag, itemObject);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Disables the pull-to-refresh gesture.
        this.binding.refreshLayout.setEnabled(false);
    }
}
