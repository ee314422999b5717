/*
 * DiffUtil callback that compares the owning TemplateListAdapter's current items with a new raw
 * list of TemplateItem objects. Rows match by equal titles, contents are judged by an ItemFilter
 * built from the new item, and the new item itself is returned as the change payload.
 */
package app.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import item.TemplateItem;
import item.ItemFilter;

import java.util.List;
import java.util.Optional;

//列表差异检测回调
public class ItemDiffCallback extends DiffUtil.Callback {

    //依赖
    public final TemplateListAdapter owner;
    //模板列表数据
    public final List newItems;

    public ItemDiffCallback(TemplateListAdapter owner, List newItems) {
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list on either side counts as empty, so every row of the other list is reported
        // as inserted or removed.
        return null == owner.items ? 0 : owner.items.size();
    }

    @Override
    public int getNewListSize() {
        return null == newItems ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final TemplateItem oldItem = owner.items.get(oldItemPosition);
        final TemplateItem newItem = (TemplateItem) newItems.get(newItemPosition);
        // TextUtils.equals treats two null titles as equal, so untitled items match one another.
        return TextUtils.equals(oldItem.title, newItem.title);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final TemplateItem oldItem = owner.items.get(oldItemPosition);
        final TemplateItem newItem = (TemplateItem) newItems.get(newItemPosition);
        // A null old item skips the filter and yields false, so the row is reported as changed.
        return (Boolean) Optional.ofNullable(oldItem)
                .map(new ItemFilter(newItem, 0))
                .orElse(Boolean.FALSE);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return newItems.get(newItemPosition);
    }
}
