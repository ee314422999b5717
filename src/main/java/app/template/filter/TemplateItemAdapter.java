/*
 * Binds a mixed list of SettingsRecord rows, where each record's viewType picks the holder: 2
 * loading, 3 favourite-empty, 4 title, 5 description, 6 history-empty, and any other value a
 * detail card. Every holder type except the detail card spans the full width of the staggered
 * grid. Detail cards get their checkbox footer, three action views and item clicks wired to
 * listener objects built with this adapter and the holder or position. Payload updates refresh
 * only a detail card's counts and favourite state through bindDetails.
 */
package app.template.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.R;
import app.camera.flow.ConsumerDispatcher;
import app.camera.preview.KindPredicate;
import app.databinding.AbstractSettingsBinding;
import app.databinding.GifBindingBase;
import app.databinding.ImageFilterTextBaseBinding;
import app.databinding.ItemHeaderBinding;
import app.databinding.ItemTitleBinding2;
import app.databinding.TextBaseBinding;
import app.dispatch.ActionConsumer;
import app.listener.IndexedConsumer;
import app.listener.IndexedLongConsumer;
import app.model2.SettingsRecord;
import app.screen.ViewBindingAdapters;
import app.screen.scan.ItemMapper;
import app.ui.adapter.ItemLongClickListener;
import account.listeners.FeedbackTouchListener;
import account.listeners.OptionalUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;

public class TemplateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly; the empty-holder bind skips its action once the context has been released.
     */
    public WeakReference<Context> contextRef;

    public LayoutInflater inflater;
    public List<SettingsRecord> items;
    public IndexedLongConsumer<SettingsRecord> checkListener;
    public IndexedConsumer<SettingsRecord> sourceListener, deleteListener, tagListener, moreListener;
    public CompoundButton.OnCheckedChangeListener checkChangeListener;

    public TemplateItemAdapter(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        this.inflater = LayoutInflater.from(this.contextRef.get());
    }

    /**
     * Filters the optional items list through two KindPredicate checks for this index and lets
     * OptionalUtils.mapOrDefault produce the record, with null as the fallback.
     */
    public SettingsRecord getItem(int index) {
        return (SettingsRecord) OptionalUtils.mapOrDefault(index, 11, Optional.ofNullable(this.items).filter(new KindPredicate(index, 13)).filter(new KindPredicate(index, 14)), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else if (holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder) holder;
            AbstractSettingsBinding binding = DataBindingUtil.getBinding(detailHolder.itemView);
            // The first payload must be a SettingsRecord; only the counts and favourite section
            // are refreshed, and the footer and listeners are left as they were.
            SettingsRecord item = (SettingsRecord) payloads.get(0);
            this.bindDetails(binding, item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder) holder;
            AbstractSettingsBinding binding = DataBindingUtil.getBinding(detailHolder.itemView);
            SettingsRecord item = items.get(position);
            // Runs only when the mapper yields a non-null value for the held context reference.
            Optional.ofNullable(contextRef)
                    .map(ItemMapper.LIB_CONTEXT_MAPPER)
                    .ifPresent(new ConsumerDispatcher(item, binding));
            this.bindDetails(binding, item);
            // The footer is shown and wired only for selectable records.
            ViewBindingAdapters.setVisible(binding.footerLayout, item.selectable);
            if (item.selectable) {
                binding.secondCheckBox.setChecked(item.selected);
                // The checked state is restored before this listener is attached, so the restore
                // does not reach it.
                binding.secondCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, detailHolder));
                // The footer and the whole item share CheckableClickListener, distinguished by 0
                // and 1.
                binding.footerLayout.setOnClickListener(new CheckableClickListener(this, detailHolder, 0));
                // A selected card gets the selector background and any other card the plain item
                // colour.
                binding.footerLayout.setBackgroundResource(item.selected ? R.drawable.cue_library_item_bg_selector : R.color.itemBackground);
            }

            binding.dividerSecond.setOnTouchListener(new FeedbackTouchListener(binding));

            // Each action view carries the position, and its SelectionClickListener index (0, 1,
            // 2, and 3 for the section text) tells the actions apart.
            binding.labelThird.setTag(position);
            binding.labelThird.setOnClickListener(new SelectionClickListener(this, 0));

            binding.labelSecond.setTag(position);
            binding.labelSecond.setOnClickListener(new SelectionClickListener(this, 1));

            binding.dividerFirst.setTag(position);
            binding.dividerFirst.setOnClickListener(new SelectionClickListener(this, 2));

            // The root view carries the position as well, for the long-click and click listeners.
            detailHolder.itemView.setTag(position);
            detailHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, detailHolder));
            detailHolder.itemView.setOnClickListener(new CheckableClickListener(this, detailHolder, 1));

        } else if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            GifBindingBase binding = DataBindingUtil.getBinding(emptyHolder.itemView);
            // Runs only while the weakly held context is still alive.
            Optional.ofNullable(this.contextRef.get()).ifPresent(new ActionConsumer(binding));
        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            ItemHeaderBinding binding = DataBindingUtil.getBinding(itemHolder.itemView);
            SettingsRecord item = this.items.get(position);
            binding.textView.setText(item.text);
        } else if (holder instanceof LabelHolder) {
            LabelHolder labelHolder = (LabelHolder) holder;
            ItemTitleBinding2 binding = DataBindingUtil.getBinding(labelHolder.itemView);
            SettingsRecord item = this.items.get(position);
            binding.titleView.setText(item.text);
        } else if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            TextBaseBinding binding = DataBindingUtil.getBinding(sectionHolder.itemView);
            binding.textView.setTag(position);
            binding.textView.setOnClickListener(new SelectionClickListener(this, 3));
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            ImageFilterTextBaseBinding binding = DataBindingUtil.getBinding(headerHolder.itemView);
            SettingsRecord item = this.items.get(position);
            binding.textView.setText(item.text);
            // A textColor of 0 keeps the layout's colour, and a textSize of 0 or less keeps its
            // default size.
            if (item.textColor != 0) {
                binding.textView.setTextColor(item.textColor);
            }
            if (item.textSize > 0) {
                // The single-argument setTextSize interprets the value in sp.
                binding.textView.setTextSize(item.textSize);
            }
            ViewBindingAdapters.setVisible(binding.imageView, item.iconVisible);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each viewType maps to the layout and holder that onBindViewHolder later tells apart by
        // holder class.
        switch (viewType) {
            case 4: {
                ItemHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_content_title, parent, false, null);
                return new ItemHolder(binding.getRoot());
            }
            case 2: {
                // Inflated without a parent; RecyclerView generates default layout params when it
                // adds the view.
                GifBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_loading, null, false, null);
                return new EmptyHolder(binding.getRoot());
            }
            case 3: {
                TextBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_templatelib_favorite_empty, parent, false, null);
                return new SectionHolder(binding.getRoot());
            }
            case 5: {
                ItemTitleBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_template_content_description, parent, false, null);
                return new LabelHolder(binding.getRoot());
            }
            case 6: {
                ImageFilterTextBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_rv_item_templatelib_history_empty, parent, false, null);
                return new HeaderHolder(binding.getRoot());
            }
            // Every other type value, including 0 and 1, produces a detail card.
            default:
                return new DetailHolder(DataBindingUtil.<AbstractSettingsBinding>inflate(
                        LayoutInflater.from(contextRef.get()),
                        R.layout.app_rv_item_template_content,
                        null,
                        false, null).getRoot());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Precondition: the cast requires a StaggeredGridLayoutManager. All types except detail
        // cards span every column, and detail cards take one column each.
        if (holder instanceof EmptyHolder
                || holder instanceof SectionHolder
                || holder instanceof HeaderHolder
                || holder instanceof ItemHolder
                || holder instanceof LabelHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int index) {
        // The record's own viewType feeds onCreateViewHolder's switch.
        return this.items.get(index).viewType;
    }

    /**
     * detailVisible swaps the top and bottom sections; the counts and favourite checkbox are
     * written only when the bottom section is shown.
     */
    public final void bindDetails(AbstractSettingsBinding binding, SettingsRecord item) {
        if (item.detailVisible) {
            ViewBindingAdapters.setVisible(binding.bottomLayout, true);
            ViewBindingAdapters.setVisible(binding.topLayout, false);
            // A negative viewCount hides the timestamp and its image; 0 still shows them.
            boolean shouldShowChart = item.viewCount >= 0;
            if (shouldShowChart) {
                String timestamp = ViewBindingAdapters.formatTime(item.viewCount);
                binding.labelFourth.setText(timestamp);
            }
            ViewBindingAdapters.setVisible(binding.labelFourth, shouldShowChart);
            ViewBindingAdapters.setVisible(binding.imageSecond, shouldShowChart);
            // The favourite count goes through the same formatTime helper as the view count.
            String firstText = ViewBindingAdapters.formatTime(item.favoriteCount);
            binding.labelFirst.setText(firstText);
            binding.firstCheckBox.setChecked(item.favorite);
        } else {
            ViewBindingAdapters.setVisible(binding.bottomLayout, false);
            ViewBindingAdapters.setVisible(binding.topLayout, true);
        }
    }

    /**
     * Detail card holder; the binding is fetched from the root view on each bind.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {
        public DetailHolder(View v) {
            super(v);
        }
    }

    /**
     * Loading row holder, always full-span.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View v) {
            super(v);
        }
    }

    /**
     * Favourite-empty row holder, whose text view carries a position-tagged click.
     */
    public class SectionHolder extends RecyclerView.ViewHolder {
        public SectionHolder(View v) {
            super(v);
        }
    }

    /**
     * History-empty row holder, with optional colour, size and icon overrides.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View v) {
            super(v);
        }
    }


    /**
     * Title row holder.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View v) {
            super(v);
        }
    }


    /**
     * Description row holder.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {
        public LabelHolder(View v) {
            super(v);
        }
    }
}
