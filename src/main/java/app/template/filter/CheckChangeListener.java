/*
 * Checkbox listener that writes a row's checked state into the adapter's SettingsRecord list, then
 * forwards the event to the adapter's own checkChangeListener if one is set.
 */
package app.template.filter;

import android.widget.CompoundButton;

import app.model2.SettingsRecord;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TemplateItemAdapter adapter;
    public final TemplateItemAdapter.DetailHolder holder;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TemplateItemAdapter adapter = this.adapter;
        adapter.getClass();
        int pos = this.holder.getAdapterPosition();
        SettingsRecord item = adapter.items.get(pos);
        // Only a real change triggers notifyItemChanged. For example, selected=true with
        // isChecked=true skips the rebind, yet the outer listener below is still called.
        if (item.selected != isChecked) {
            item.selected = isChecked;
            adapter.notifyItemChanged(pos);
        }
        CompoundButton.OnCheckedChangeListener listener = adapter.checkChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public  CheckChangeListener(TemplateItemAdapter adapter, TemplateItemAdapter.DetailHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
