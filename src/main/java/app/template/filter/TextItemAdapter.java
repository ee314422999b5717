/*
 * Displays TagRecord labels as single text rows. Each row view stores its position as a tag and
 * gets a new ViewClickListener built with this adapter on every bind.
 */
package app.template.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.callbacks2.ViewClickListener;
import app.listener.IndexedConsumer;
import app.model2.TagRecord;
import app.databinding.ImageTextBindingBase;

import java.util.List;

public class TextItemAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<TagRecord> items;
    public IndexedConsumer<TagRecord> clickListener;

    public TextItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextHolder cateHolder = (TextHolder) holder;
        ImageTextBindingBase textBinding = DataBindingUtil.getBinding(cateHolder.itemView);

        TagRecord itemRecord = items.get(position);
        // Only the label is bound; the rest of the row comes from the layout.
        textBinding.textView.setText(itemRecord.label);

        // Stored on the row root, which is the view the click listener receives, so the tag
        // follows the current position on rebinding.
        cateHolder.itemView.setTag(position);
        cateHolder.itemView.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches it.
        ImageTextBindingBase textBinding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_lib_tab_label, parent, false, null);
        return new TextHolder(textBinding.getRoot());
    }

    @Override
    public int getItemCount() {
        // A null items list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds only the root view; the binding is fetched with DataBindingUtil.getBinding on each
     * bind.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        public TextHolder(View v) {
            super(v);
        }
    }
}
