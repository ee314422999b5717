/*
 * Row click handler for TemplateItemAdapter that works from the holder's adapter position. Kind 0
 * flips the row's SettingsRecord.selected, asks for a rebind of that row and reports the new value
 * to checkChangeListener with a null button. Any other kind passes the position and record to
 * moreListener.
 */
package app.template.filter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.IndexedConsumer;
import app.model2.SettingsRecord;

public final class CheckableClickListener implements View.OnClickListener {
    public final TemplateItemAdapter adapter;
    public final int kind;
    public final TemplateItemAdapter.DetailHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton.OnCheckedChangeListener listener = null;
        switch (kind) {
            case 0: {
                TemplateItemAdapter adapter = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                adapter.getClass();
                // The index comes from the holder's adapter position, not from a view tag.
                int index = viewHolder.getAdapterPosition();
                SettingsRecord item = adapter.items.get(index);
                // The stored state is toggled rather than read from a checkbox, so a row click
                // inverts it (false becomes true, for example), and that new value is what gets
                // forwarded.
                item.selected = !item.selected;
                adapter.notifyItemChanged(index);
                listener = adapter.checkChangeListener;
                if (listener != null) {
                    // No CompoundButton exists for a row click, so anything registered as
                    // checkChangeListener must accept a null button here.
                    listener.onCheckedChanged(null, item.selected);
                }
                return;
            }
            default: {
                TemplateItemAdapter adapter = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                adapter.getClass();
                int index = viewHolder.getAdapterPosition();
                IndexedConsumer listener1 = adapter.moreListener;
                if (listener1 != null) {
                    listener1.onItemSelected(index, adapter.items.get(index));
                }
                return;
            }
        }
    }

    public  CheckableClickListener(TemplateItemAdapter adapter, TemplateItemAdapter.DetailHolder holder, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.holder = holder;
    }
}
