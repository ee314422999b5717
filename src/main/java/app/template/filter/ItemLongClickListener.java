/*
 * Long-press handler that sends the view's tagged index and the matching UserRecord to
 * ItemAdapter's longClickListener when one is set.
 */
package app.template.filter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter adapter;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ItemAdapter owner = this.adapter;
        owner.getClass();
        int index = (Integer) view.getTag();
        if (owner.longClickListener != null) {
            owner.longClickListener.onItemLongPressed(index, owner.items.get(index));
        }
        // Returning false leaves the long press unconsumed, so Android may still deliver the
        // ordinary click when the touch ends.
        return false;
    }

    public ItemLongClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }
}
