/*
 * One long-click handler serves three adapters. Each constructor records its adapter and holder as
 * plain objects and sets kindI to 0, 1 or 2. onLongClick casts them back to those types and
 * reports the pressed row to that adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import app.model2.SettingsRecord;
import app.screen.scan.ItemActionListener;
import app.template.filter.TemplateItemAdapter;

import item.TemplateItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

    private final Object adapterO;
    private final Object holderO;
    private final int kindI;

    public ItemLongClickListener(ResultItemAdapter adapter, ResultItemAdapter.ItemViewHolder holder) {
        this.kindI = 0;
        this.adapterO = adapter;
        this.holderO = holder;
    }

    public ItemLongClickListener(TemplateListAdapter adapter, TemplateListAdapter.TemplateHolder holder) {
        this.kindI = 1;
        this.adapterO = adapter;
        this.holderO = holder;
    }

    public ItemLongClickListener(TemplateItemAdapter adapter, TemplateItemAdapter.DetailHolder holder) {
        this.kindI = 2;
        this.adapterO = adapter;
        this.holderO = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kindI) {
            case 0: {
                ResultItemAdapter adapter = (ResultItemAdapter) adapterO;
                ResultItemAdapter.ItemViewHolder holder = (ResultItemAdapter.ItemViewHolder) holderO;

                // The position is read at press time rather than at bind time, so it follows rows
                // that moved after the holder was bound.
                int position = holder.getAdapterPosition();
                if (null != adapter.longClickListener) {
                    adapter.longClickListener.onItemSelected(position, adapter.items.get(position));
                }
                // Returns true even when no listener is set, so a long press on a filter row is
                // always consumed.
                return true;
            }

            case 1: {
                TemplateListAdapter adapter = (TemplateListAdapter) adapterO;
                TemplateListAdapter.TemplateHolder holder = (TemplateListAdapter.TemplateHolder) holderO;

                if (null != adapter.listener) {
                    int position = holder.getAdapterPosition();
                    TemplateItem item = adapter.items.get(position);
                    ((ItemActionListener) adapter.listener).dispatchClick(position, item, holder.itemView);
                    // Returns false after dispatching, so the press is still reported as
                    // unhandled. With no listener set, this case breaks to the final return false.
                    return false;
                }

                break;
            }

            default:
                TemplateItemAdapter adapter = (TemplateItemAdapter) adapterO;
                TemplateItemAdapter.DetailHolder holder = (TemplateItemAdapter.DetailHolder) holderO;
                int position = holder.getAdapterPosition();
                // The record is looked up before the null check, so items must hold this position
                // even when no listener is set.
                SettingsRecord record = adapter.items.get(position);

                if (null != adapter.checkListener) {
                    adapter.checkListener.onItemLongPressed(position, record);
                }
                break;
        }
        return false;
    }
}
