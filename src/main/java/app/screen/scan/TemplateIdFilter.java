/*
 * Predicate keyed on a template item. Mode 0 passes any input as long as the item exists, and mode
 * 1 passes scan items whose template id equals the item's id.
 */
package app.screen.scan;

import item.TemplateItem;
import app.model.ScanRequest;
import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.function.Predicate;

public final class TemplateIdFilter implements Predicate {
    public final TemplateItem filter;
    public final int mode;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                TemplateItem templateItem = this.filter;
                ScanRequest scanRequest = (ScanRequest) obj;
                int i = TemplateListFragment.DEFAULT_VALUE;
                // The ScanRequest itself is not inspected. applyFavorite uses this mode to stop
                // its chain when the adapter had no item at the position.
                return templateItem != null;
            default:
                ScreenScanItemModel screenScanItemModel = (ScreenScanItemModel) obj;
                int i2 = TemplateListFragment.DEFAULT_VALUE;
                // Requires a non-null item, or reading its id throws.
                return screenScanItemModel.getTemplateId() == this.filter.id;
        }
    }

    public TemplateIdFilter(TemplateItem templateItem, int i) {
        this.mode = i;
        this.filter = templateItem;
    }
}
