package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import item.TemplateItem;

import java.util.List;

/**
 * Base of the scan template list adapter (ItemAdapter): the list of templates the diff callback
 * compares against and the click listener the long press goes to. Rows are made by the subclass.
 */
public abstract class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list shows no rows.
     */
    public List<TemplateItem> items;

    /**
     * Receives a long press on a row (see ItemLongClickListener kind 1).
     */
    public ItemAdapter.OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public TemplateItem getItem(int position) {
        return items.get(position);
    }

    /**
     * A template row.
     */
    public class TemplateHolder extends RecyclerView.ViewHolder {
        public TemplateHolder(View itemView) {
            super(itemView);
        }
    }
}
