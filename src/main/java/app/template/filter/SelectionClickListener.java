/*
 * Click handler for TemplateItemAdapter rows that reads the row index from the clicked view's
 * Integer tag and passes it, with the matching SettingsRecord, to one of the adapter's listeners.
 * The constructor's kind chooses the target: 0 and 1 both go to deleteListener, 2 to tagListener,
 * and any other value to sourceListener. If the target listener is unset, the click does nothing.
 */
package app.template.filter;

import android.view.View;

import app.listener.IndexedConsumer;
import app.model2.SettingsRecord;

public final class SelectionClickListener implements View.OnClickListener {
    public final TemplateItemAdapter adapter;
    public final int kind;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IndexedConsumer listener = null;
        int position;
        SettingsRecord item;
        switch (kind) {
            case 0: {
                TemplateItemAdapter adapter = this.adapter;
                adapter.getClass();
                // The view must carry an Integer tag; a missing tag fails on unboxing, and a
                // non-Integer tag fails on the cast.
                position = (Integer) view.getTag();
                listener = adapter.deleteListener;
                if (listener != null) {
                    listener.onItemSelected(position, adapter.items.get(position));
                }
                return;
            }
            case 1: {
                TemplateItemAdapter adapter = this.adapter;
                adapter.getClass();
                position = (Integer) view.getTag();
                listener = adapter.deleteListener;
                if (listener != null) {
                    listener.onItemSelected(position, adapter.items.get(position));
                }
                return;
            }
            case 2: {
                TemplateItemAdapter adapter = this.adapter;
                adapter.getClass();
                position = (Integer) view.getTag();
                listener = adapter.tagListener;
                if (listener != null) {
                    listener.onItemSelected(position, adapter.items.get(position));
                }
                return;
            }
            default: {
                TemplateItemAdapter adapter = this.adapter;
                adapter.getClass();
                position = (Integer) view.getTag();
                // Here the record is fetched even when sourceListener is null, so a tag outside
                // the list throws either way; the other kinds only index the list once a listener
                // exists.
                item = adapter.items.get(position);
                listener = adapter.sourceListener;
                if (listener != null) {
                    listener.onItemSelected(position, item);
                }
                return;
            }
        }
    }

    public  SelectionClickListener(TemplateItemAdapter adapter, int i) {
        this.kind = i;
        this.adapter = adapter;
    }
}
