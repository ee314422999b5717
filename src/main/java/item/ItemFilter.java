/*
 * Function over TemplateItems. Type 0 tests another item for field equality, and any other type
 * searches a stream for a match.
 */
package item;

import android.text.TextUtils;

import app.screen.scan.TemplateIdFilter;

import java.util.function.Function;
import java.util.stream.Stream;

public final class ItemFilter implements Function {

    public final TemplateItem item;

    public final int type;

    public ItemFilter(TemplateItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                TemplateItem item = this.item;
                TemplateItem other = (TemplateItem) o;
                // Compares id, title, sort, path, visible, selected, rank and state, but not
                // pinned or enabled; TextUtils.equals treats two null strings as equal.
                return item.id == other.id && TextUtils.equals(item.title, other.title) && item.sort == other.sort && TextUtils.equals(item.path, other.path) && item.visible == other.visible && item.selected == other.selected && item.rank == other.rank && item.state == other.state;
            default:
                TemplateItem target = this.item;
                Stream stream = (Stream) o;
                // Returns an Optional holding the first stream element that a TemplateIdFilter
                // built on the stored item accepts.
                return stream.filter(new TemplateIdFilter(target, 1)).findFirst();
        }
    }
}
