/*
 * Click handler built by ItemAdapter during binding. Kind 1 reports the tagged index and record to
 * secondaryClickListener, and any kind other than 0 or 1 reports them to primaryClickListener. A
 * missing listener drops the click.
 */
package app.template.filter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                adapter.getClass();
                ((Integer) view.getTag()).intValue();
                return;
            }
            case 1: {
                ItemAdapter adapter1 = (ItemAdapter) adapter;
                adapter1.getClass();
                // The view's tag must be the Integer position set in onBindViewHolder; the record
                // is then fetched from the adapter's current items list at that index.
                int index = (Integer) view.getTag();
                if (adapter1.secondaryClickListener != null) {
                    adapter1.secondaryClickListener.onItemSelected(index, adapter1.items.get(index));
                }
                return;
            }
            default: {
                ItemAdapter adapter1 = (ItemAdapter) adapter;
                adapter1.getClass();
                int index1 = (Integer) view.getTag();
                if (adapter1.primaryClickListener != null) {
                    adapter1.primaryClickListener.onItemSelected(index1, adapter1.items.get(index1));
                }
                return;
            }
        }
    }

    public  ItemClickListener(ItemAdapter adapter, int i) {
        this.kind = i;
        this.adapter = adapter;
    }
}
