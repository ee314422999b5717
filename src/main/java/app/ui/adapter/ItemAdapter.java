package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renbelor.aicamera.R;

import app.databinding.ImagePairBinding;
import app.screen.ViewBindingAdapters;
import item.TemplateItem;

/**
 * The scan thumbnail list (TemplateListFragment): one row per TemplateItem. A LOADING item shows
 * the loading GIF row; any other item shows its image (path), title, a border while it is the
 * current one (visible) and a favourite mark (selected). A row tap makes the row current and goes
 * to selectListener; a tap on the favourite mark goes to favoriteListener.
 */
public class ItemAdapter extends TemplateListAdapter implements AdapterItem {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING = 2;

    public LayoutInflater inflater;
    public OnItemClickListener selectListener;
    public OnItemClickListener favoriteListener;
    /** Row-change notifications sent to the RecyclerView. */
    public final Notifier notifier = new Notifier();

    /** Told about a tap on a row or its favourite mark, with the row's position, item and view. */
    public interface OnItemClickListener {
        void dispatchClick(int position, Object item, View view);
    }

    /** Sends row changes of this adapter to its observers. */
    public class Notifier {
        public void notifyRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /** The loading placeholder row. */
    public class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    public ItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null for a position outside the list (for example -1 on an empty list).
     */
    @Override
    public TemplateItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Makes the row at position the current one (visible) and every other row not current.
     */
    public void select(int position) {
        if (items == null) {
            return;
        }
        for (int index = 0; index < items.size(); index++) {
            TemplateItem item = items.get(index);
            boolean current = index == position;
            if (item.visible != current) {
                item.visible = current;
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        TemplateItem item = items.get(position);
        return item.state == TemplateItem.ItemState.LOADING ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(DataBindingUtil.inflate(inflater, R.layout.app_navigation_posture_loading_item, parent, false).getRoot());
        }
        ImagePairBinding binding = DataBindingUtil.inflate(inflater, R.layout.app_navigation_posture_item, parent, false);
        return new TemplateHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TemplateHolder)) {
            return;
        }
        TemplateHolder templateHolder = (TemplateHolder) holder;
        TemplateItem item = items.get(position);
        ImagePairBinding binding = DataBindingUtil.getBinding(templateHolder.itemView);
        if (!TextUtils.isEmpty(item.path)) {
            Glide.with(binding.firstImage).load(item.path).into(binding.firstImage);
        } else {
            binding.firstImage.setImageDrawable(null);
        }
        binding.labelText.setText(item.title);
        ViewBindingAdapters.setVisible(binding.borderImage, item.visible);
        ViewBindingAdapters.setSelected(binding.secondImage, item.selected);
        // Positions are read when the tap happens, since rows move as items are added or removed.
        templateHolder.itemView.setOnClickListener(new RowClickListener(templateHolder, false));
        binding.secondImage.setOnClickListener(new RowClickListener(templateHolder, true));
    }

    /** A tap on a row (favourite false) or on its favourite mark (favourite true). */
    public class RowClickListener implements View.OnClickListener {
        public final RecyclerView.ViewHolder holder;
        public final boolean favourite;

        public RowClickListener(RecyclerView.ViewHolder holder, boolean favourite) {
            this.holder = holder;
            this.favourite = favourite;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getBindingAdapterPosition();
            TemplateItem item = getItem(position);
            // A row that is being removed or moved has no position; the tap is dropped.
            if (item == null) {
                return;
            }
            if (favourite) {
                if (favoriteListener != null) {
                    favoriteListener.dispatchClick(position, item, view);
                }
                return;
            }
            select(position);
            if (selectListener != null) {
                selectListener.dispatchClick(position, item, holder.itemView);
            }
        }
    }
}
