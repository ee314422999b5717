/*
 * Shows ItemRecord2 entries as text labels. Entries whose level ordinal is 0 get a padded
 * button-shaped background, and any other level is shown as bare text. Each label stores its
 * position as a tag and gets a GenericClickListener built from the adapter and that position.
 */
package app.template.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.databinding.LabelBinding;
import app.listener.IndexedConsumer;
import app.model2.ItemRecord2;
import app.camera.ui.GenericClickListener;
import app.screen.DimensionUtils;

import java.util.List;

public class TagItemAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<ItemRecord2> tags;
    public IndexedConsumer<ItemRecord2> clickListener;

    public TagItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        LabelBinding labelBinding = DataBindingUtil.getBinding(tagHolder.itemView);

        ItemRecord2 itemRecord = tags.get(position);
        // Both branches set the background and padding explicitly, so a recycled label never keeps
        // the previous entry's style.
        if (androidx.camera.core.EnumInts.ordinal(itemRecord.level) != 0) {
            labelBinding.titleText.setBackground(null);
            labelBinding.titleText.setPadding(0, 0, 0, 0);
        } else {
            // 16dp of horizontal padding on each side, converted to pixels for this context.
            int horizontalPadding = DimensionUtils.
                    dpToPx(inflater.getContext(), 16);
            labelBinding.titleText.setBackgroundResource(R.drawable.view_button_shape);
            labelBinding.titleText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        labelBinding.titleText.setText(itemRecord.key);

        // The position is stored on the label itself, which is the view that receives the click.
        labelBinding.titleText.setTag(position);
        labelBinding.titleText.setOnClickListener(new GenericClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches it.
        LabelBinding labelBinding = DataBindingUtil.inflate(inflater,
                R.layout.app_rv_item_template_search_recent_second, parent, false, null);
        return new TagHolder(labelBinding.getRoot());
    }

    @Override
    public int getItemCount() {
        // A null tags list shows no rows.
        return tags == null ? 0 : tags.size();
    }

    public class TagHolder extends RecyclerView.ViewHolder {

        public TagHolder(View v) {
            super(v);
        }

    }

}
