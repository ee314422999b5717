/*
 * Renders each PageRecord as a title above a flex-wrapped row of checkbox tags, one per TagRecord.
 * A full bind rebuilds the checkboxes and gives each one a LabelOptionClickListener, which edits
 * the selection flags and re-notifies the row with the group as payload. The payload bind then
 * only updates the checked state, text and enabled state of the existing checkboxes. Type-2
 * records also show an icon whose height cap and vertical scale come from the record's scale.
 */
package app.template.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.databinding.AbstractTabBarBinding;
import app.listener.IndexedConsumer;
import app.callbacks2.ViewClickListener;
import app.log.DebugLog;
import app.model2.PageRecord;
import app.model2.TagRecord;
import app.screen.ViewBindingAdapters;
import app.screen.DimensionUtils;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LabelFilterAdapter extends RecyclerView.Adapter {

    /**
     * Also supplies the Context for every dp conversion and checkbox creation.
     */
    public LayoutInflater inflater;
    public List<PageRecord> labels;
    public IndexedConsumer<PageRecord> selectListener;

    public LabelFilterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        FlexLabelHolder flh = (FlexLabelHolder) holder;
        // An empty payload list means RecyclerView wants a full rebind.
        if (list.isEmpty()) {
            this.bindLabelHolder(flh, position);
        } else {
            // Only the first payload is used; both LabelDiffCallback and LabelOptionClickListener
            // pass a PageRecord.
            PageRecord itemRecord = (PageRecord) list.get(0);
            AbstractTabBarBinding binding = DataBindingUtil.getBinding(flh.itemView);
            // Bounded by the smaller count, so a size change between binds neither overruns the
            // children nor the items; extra tags are not added here.
            for (int i = 0, len = Math.min(binding.tagsLayout.getChildCount(),
                    itemRecord.items.size()); i < len; i++) {
                View view = binding.tagsLayout.getChildAt(i);
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    TagRecord tagRecord = itemRecord.items.get(i);
                    checkBox.setChecked(tagRecord.selected);
                    checkBox.setText(tagRecord.label);
                    // The first option is disabled while selected, so a click cannot uncheck it
                    // directly; it clears only when another option gets selected.
                    if (i == 0 && tagRecord.selected) {
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches it.
        AbstractTabBarBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.app_rv_item_teplate_lib_filterate_label, parent, false, null);
        return new FlexLabelHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindLabelHolder((FlexLabelHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    /**
     * Full bind shared by the plain and empty-payload paths.
     */
    public void bindLabelHolder(FlexLabelHolder labelHolder, int position) {
        AbstractTabBarBinding binding = DataBindingUtil.getBinding(labelHolder.itemView);
        PageRecord itemRecord = labels.get(position);
        binding.labelView.setText(itemRecord.title);
        if (null != itemRecord.items) {
            // Recycled holders still carry the previous row's checkboxes, so they are removed
            // before new ones are added.
            binding.tagsLayout.removeAllViews();
            int horizontalPadding = DimensionUtils.dpToPx(inflater.getContext(), 16);
            int horizontalMargin = DimensionUtils.dpToPx(inflater.getContext(), 8);
            int topMargin = DimensionUtils.dpToPx(inflater.getContext(), 6);
            int height = DimensionUtils.dpToPx(inflater.getContext(), 28);
            // Width -2 is WRAP_CONTENT and the height is a fixed 28dp; one params instance is
            // shared by every checkbox in this row.
            ViewGroup.MarginLayoutParams tabLp = new FlexboxLayout.LayoutParams(-2, height);
            tabLp.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);

            for (int i = 0, len = itemRecord.items.size(); i < len; i++) {
                TagRecord tagRecord = itemRecord.items.get(i);
                DebugLog.log("TemplateLibFiltrateLabelAdapter", "secondLabels",
                        i, tagRecord.selected);
                CheckBox checkBox = new CheckBox(inflater.getContext());
                // Removing the button drawable hides the tick, leaving checkbox_tag_bg to show the
                // checked state.
                checkBox.setButtonDrawable(null);
                checkBox.setChecked(tagRecord.selected);
                checkBox.setBackgroundResource(R.drawable.checkbox_tag_bg);

                checkBox.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                checkBox.setLayoutParams(tabLp);
                checkBox.setText(tagRecord.label);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Captures the row position at bind time and the option's index within the row.
                checkBox.setOnClickListener(new LabelOptionClickListener(this, position, i));
                int[] colors = new int[]{inflater.getContext().getColor(R.color.colorFollow),
                        inflater.getContext().getColor(R.color.colorOnSurface)};
                // States are matched in order, so checked wins over enabled: a selected first
                // option that is disabled still gets colorFollow.
                int[][] states = {{android.R.attr.state_checked}, {android.R.attr.state_enabled}};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                checkBox.setTextColor(colorStateList);
                if (i == 0 && tagRecord.selected) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }

                binding.tagsLayout.addView(checkBox);
            }

        } else {
            // A record with no items leaves an empty tag area instead of stale tags from a
            // recycled holder.
            binding.tagsLayout.removeAllViews();
        }

        // The tag area wraps its content unless the record is type 2 with scale 1, which fixes it
        // at 68dp; its width is always -1, MATCH_PARENT.
        int heightLabel = ViewGroup.LayoutParams.WRAP_CONTENT;
        FlexboxLayout layout = binding.tagsLayout;
        if(itemRecord.type == 2) {
            if(itemRecord.scale == 1) {
                heightLabel = DimensionUtils.dpToPx(inflater.getContext(), 68);
            }
            layout = binding.tagsLayout;
        }
        ViewBindingAdapters.setLayoutSize(layout, -1, heightLabel);
        ViewBindingAdapters.setVisible(binding.iconView, itemRecord.type == 2);
        // The position is kept on the icon for the click listener, which gets only the adapter.
        binding.iconView.setTag(position);
        DebugLog.log("TemplateLibFiltrateLabelAdapter", "onBindViewHolder", "scaleY", itemRecord.scale);
        // For type 2 the scale value drives both the 68dp cap and the icon's vertical scale.
        binding.iconView.setScaleY(itemRecord.scale);
        binding.iconView.setOnClickListener(new ViewClickListener(this));
    }

    /**
     * Holds only the root view; the binding is fetched with DataBindingUtil.getBinding on each
     * bind.
     */
    public class FlexLabelHolder extends RecyclerView.ViewHolder {

        public FlexLabelHolder(View v) {
            super(v);
        }

    }
}
