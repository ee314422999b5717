/*
 * Backs the search home list with rows of two kinds, picked by each GroupRecord's viewType. A
 * viewType of 1 binds a text row whose name is bold and whose suffix and related count are plain.
 * Any other viewType binds a titled chip group, whose children go to a new TagItemAdapter laid out
 * by Flexbox. Row and clear-button taps are handed to IndexedClickListener with this adapter, an
 * index and the position stored in the view's tag.
 */
package app.template.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.callback2.CallbackDispatcher;
import app.databinding.ItemTwoTextBinding;
import app.databinding.RecyclerLayoutBinding;
import app.listener.IndexedConsumer;
import app.model2.GroupRecord;
import app.model2.ItemRecord2;
import app.screen.ViewBindingAdapters;
import com.renbelor.aicamera.R;

import java.util.List;

/**
 * The search home list. A GroupRecord of viewType 1 is a suggestion row (the typed part in bold,
 * then the rest, and the number of related templates); viewType 2 is a titled group of word chips
 * (recent searches, with a clear button, or hot searches).
 */
public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<GroupRecord> items;
    // A suggestion row was clicked.
    public IndexedConsumer<GroupRecord> onItemClick;
    // A chip of a group was clicked.
    public IndexedConsumer<ItemRecord2> itemListener;
    // The clear button of a group was clicked.
    public IndexedConsumer<GroupRecord> onMore;

    public OptionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 picks the suggestion layout; every other value, not just 2, gets the group
        // layout.
        if (viewType == 1) {
            ItemTwoTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_search_text_similar, parent, false);
            return new OptionHolder(binding.getRoot());
        }
        RecyclerLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_search_recent, parent, false);
        // Flexbox direction 0 and wrap 1 are ROW and WRAP, so chips flow left to right and wrap
        // onto new lines.
        binding.recyclerView.setLayoutManager(new FlexboxLayoutManager(parent.getContext(), 0, 1));
        return new OptionHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupRecord item = items.get(position);
        if (item.viewType == 1) {
            ItemTwoTextBinding binding = DataBindingUtil.getBinding(holder.itemView);
            SpannableStringBuilder text = new SpannableStringBuilder(item.name);
            // The bold span is set before the suffix is appended, and EXCLUSIVE_EXCLUSIVE keeps it
            // from growing over appended text. With name "cat" and suffix " pose", only "cat" is
            // bold.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(item.suffix);
            binding.textTitle.setText(text);
            binding.textSubtitle.setText(String.valueOf(item.relatedCount));
            // The position is stored in the tag for the click listener; index 0 marks a row click,
            // where index 1 below marks the clear button.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new IndexedClickListener(this, 0));
            return;
        }
        RecyclerLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.titleText.setText(item.name);
        // Only the recent searches (depth 1) can be cleared.
        ViewBindingAdapters.setVisible(binding.filterImage, item.depth == 1);
        binding.filterImage.setTag(position);
        binding.filterImage.setOnClickListener(new IndexedClickListener(this, 1));
        // Each bind makes a fresh chip adapter for this group's children, replacing the one a
        // reused holder had.
        TagItemAdapter tagAdapter = new TagItemAdapter(holder.itemView.getContext());
        tagAdapter.tags = item.children;
        tagAdapter.clickListener = new CallbackDispatcher(this);
        binding.recyclerView.setAdapter(tagAdapter);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public OptionHolder(View v) {
            super(v);
        }
    }
}
