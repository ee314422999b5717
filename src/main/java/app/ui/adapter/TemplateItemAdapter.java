package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import item.TemplateItem;

import java.util.List;

/**
 * Single-choice template list: a row click (app.template.ui.ClickDispatcher kind 4) selects the
 * row and reports it to listener. Rows are made by the subclass.
 */
public abstract class TemplateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list shows no rows.
     */
    public List<TemplateItem> items;
    public OnItemClickListener<TemplateItem> listener;

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Only the item at position stays selected; the whole list is redrawn.
     */
    public void setSelected(int position) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    /**
     * Click on a row: its position, item and view.
     */
    public interface OnItemClickListener<T> {
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
