/*
 * RecyclerView adapter for FilterItem rows. Each item's info.value is its view type, which
 * onCreateViewHolder maps back to a FilterType to choose a card layout or a footer layout. Card
 * rows show the item's image and tag, plus badges for history and favorite. They get a
 * ClickDispatcher and an ItemLongClickListener, and the latter reports to longClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.preview.KindPredicate;
import app.databinding.CardImageBaseBinding;
import app.databinding.ViewOnlyBaseBinding;
import app.filter.FilterGroup;
import app.listener.IndexedConsumer;
import app.screen.ViewBindingAdapters;
import app.template.ui.ClickDispatcher;

import com.renbelor.aicamera.R;

import item.FilterItem;

import java.util.List;
import java.util.stream.Stream;

//滤镜列表适配器
public class ResultItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FilterItem> items;
    public LayoutInflater inflater;
    public IndexedConsumer<FilterItem> clickListener;
    public IndexedConsumer<FilterItem> longClickListener;

    /**
     * The inflater also supplies the Context used to read text colors in onBindViewHolder.
     */
    public ResultItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FilterItem item = items.get(position);
        // The value must be one that onCreateViewHolder can map back to a FilterType; unmatched
        // values fall back to FILTER_ITEM.
        int kind = item.info.value;
        return kind;
    }

    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This takes the first FilterType value accepted by a KindPredicate built from viewType,
        // or FILTER_ITEM when none is accepted.
        FilterItem.FilterType type = (FilterItem.FilterType) Stream.of(FilterItem.FilterType.values())
                .filter(new KindPredicate(viewType, 7)).findFirst()
                .orElse(FilterItem.FilterType.FILTER_ITEM);

        switch (type.ordinal()) {

            // Ordinals 0 and 1 share the card layout. Every other type becomes a footer, which
            // binds no data.
            case 0:
            case 1: {
                CardImageBaseBinding binding = CardImageBaseBinding.inflate(inflater, parent, false);
                return new ItemViewHolder(binding.getRoot());
            }

            default: {
                ViewOnlyBaseBinding binding = ViewOnlyBaseBinding.inflate(inflater, parent, false);
                return new FooterViewHolder(binding.getRoot());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            //转换
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The binding is looked up on the view rather than stored in the holder. This works
            // because the card root was inflated through a data-binding class.
            CardImageBaseBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
            //model
            final FilterItem bean = items.get(position);
            // Here bean.position is used as a drawable resource id, not as a list index.
            binding.imageFirst.setImageResource(bean.position);
            binding.textView.setText(bean.tag);
            //visible
            ViewBindingAdapters.setVisible(binding.imageThird, bean.history);
            ViewBindingAdapters.setVisible(binding.imageSecond, bean.favorite);

            // Both branches set the text color explicitly, so a recycled holder never keeps a
            // favorite row's purple color. The favorite badge takes its background and icon from
            // the item's filter group.
            if (bean.favorite) {
                FilterGroup filterGroup = bean.data.group;
                binding.imageSecond.setBackgroundResource(filterGroup.tabRes);
                binding.imageSecond.setImageResource(filterGroup.iconRes);
                binding.textView.setTextColor(inflater.getContext().getColor(R.color.purple_500));
            } else {
                binding.textView.setTextColor(inflater.getContext().getColor(R.color.overlay_item_text));
            }

            //listener
            holder.itemView.setOnClickListener( new ClickDispatcher(this, viewHolder) );
            // Fresh handlers are set on every bind. ItemLongClickListener reads the holder's
            // position at press time, so it stays correct after rows move.
            holder.itemView.setOnLongClickListener( new ItemLongClickListener(this, viewHolder) );

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder viewHolder = (FooterViewHolder) holder;

        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
