package app.callback2;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;

import com.renbelor.aicamera.navigation.bean.TemplateCategory;
import com.renbelor.network.bean.scan.ScreenScanResult;

import item.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks and mappers for the navigation bar's requests.
 */
public final class ResultContracts {

    /** Ignores the activity result. */
    @SuppressWarnings("rawtypes")
    public static final ActivityResultCallback EMPTY_RESULT_CALLBACK = result -> {
    };

    /**
     * Recommended tabs to the navigation bar's tab items: the fixed CURRENT_SCREEN, FAVORITE and
     * HISTORY tabs (the error fallback shows the first two), then one current-screen tab per recommended
     * tab, whose id is kept as kind (sent as the scan request's type). A null list gives the fixed
     * tabs.
     */
    public static final Function<List<ScreenScanResult>, List<ItemData>> TO_TAB_ITEMS = tabs -> {
        List<ItemData> items = new ArrayList<>();
        items.add(fixedTab(TemplateCategory.CURRENT_SCREEN));
        items.add(fixedTab(TemplateCategory.FAVORITE));
        items.add(fixedTab(TemplateCategory.HISTORY));
        if (tabs != null) {
            for (ScreenScanResult tab : tabs) {
                ItemData item = new ItemData();
                item.name = tab.getTabText();
                item.navigation = TemplateCategory.CURRENT_SCREEN;
                item.kind = tab.getId();
                items.add(item);
            }
        }
        return items;
    };

    private static ItemData fixedTab(TemplateCategory category) {
        ItemData item = new ItemData();
        item.name = category.label;
        item.navigation = category;
        return item;
    }

    private ResultContracts() {
    }
}
