/*
 * RecyclerView adapter over UserRecord items, with two row layouts chosen by each record's
 * version. Version 2 rows get a plain holder whose click goes to an ItemClickListener of kind 0.
 * Every other version gets an image card that loads the record's avatar and marks a right-hand
 * image by vip; it is wired to kind 1 and kind 2 click listeners plus a long-click listener.
 * Positions reach those listeners as Integer view tags set during binding.
 */
package app.template.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseBinding;
import app.databinding.CardImageBaseBinding2;
import app.listener.IndexedConsumer;
import app.listener.IndexedLongConsumer;
import app.model2.UserRecord;
import app.screen.ViewBindingAdapters;

import app.image.ImageLoader;

import app.image.ImageLoadRequest;
import app.image.LocalImageLoader;
import app.image.UrlImageLoader;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<UserRecord> items;
    public IndexedLongConsumer<UserRecord> longClickListener;
    public IndexedConsumer<UserRecord> primaryClickListener;
    public IndexedConsumer<UserRecord> secondaryClickListener;

    public class PrimaryViewHolder extends RecyclerView.ViewHolder {
        public PrimaryViewHolder(View view) {
            super(view);
        }
    }

    public class SecondaryViewHolder extends RecyclerView.ViewHolder {
        public SecondaryViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The version value doubles as the view type, so onCreateViewHolder sees it directly: 2
        // yields a SecondaryViewHolder, any other number a PrimaryViewHolder.
        return this.items.get(position).version;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        List<UserRecord> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        if (viewHolder instanceof PrimaryViewHolder) {
            ItemAdapter.PrimaryViewHolder holder = (ItemAdapter.PrimaryViewHolder) viewHolder;
            UserRecord item = this.items.get(index);
            // getBinding finds a binding here because onCreateViewHolder inflated this row through
            // DataBindingUtil.
            CardImageBaseBinding2 binding = DataBindingUtil.getBinding(holder.itemView);
            Context context = this.inflater.getContext();
            ImageLoadRequest request = new ImageLoadRequest();
            request.context = context;
            String coverPath = item.avatarUrl;
            // Values starting with "http" are treated as remote URLs; anything else, including
            // null or empty, goes to path. For example, a value beginning with http sets url,
            // while a.jpg sets path.
            if (TextUtils.isEmpty(coverPath) || !coverPath.startsWith("http")) {
                request.path = coverPath;
            } else {
                request.url = coverPath;
            }
            ImageFilterView imageView = binding.leftImage;
            ImageLoader loader = null;
            // A local path wins over a URL; when both are empty no loader is created and load is
            // not called for this bind.
            if (!TextUtils.isEmpty(request.path)) {
                loader = new LocalImageLoader(null);
            } else if (!TextUtils.isEmpty(request.url)) {
                loader = new UrlImageLoader(null);
            }
            if (loader != null) {
                loader.load(request, imageView);
            }
            ViewBindingAdapters.setSelected(binding.rightImage, item.vip);
            // The index tag on the right image is what ItemClickListener kind 1 reads to find the
            // record. The item view carries its own copy for the kind 2 click and the long click.
            binding.rightImage.setTag(Integer.valueOf(index));
            binding.rightImage.setOnClickListener(new ItemClickListener(this, 1));
            holder.itemView.setTag(Integer.valueOf(index));
            holder.itemView.setOnClickListener(new ItemClickListener(this, 2));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
            return;
        }
        if (viewHolder instanceof SecondaryViewHolder) {
            ItemAdapter.SecondaryViewHolder holder1 = (ItemAdapter.SecondaryViewHolder) viewHolder;
            holder1.itemView.setTag(Integer.valueOf(index));
            holder1.itemView.setOnClickListener(new ItemClickListener(this, 0));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType != 2) {
            holder = new PrimaryViewHolder(DataBindingUtil.<CardImageBaseBinding2>inflate(this.inflater, 2131558491, parent, false).getRoot());
        } else {
            holder = new SecondaryViewHolder(DataBindingUtil.<BaseBinding>inflate(this.inflater, 2131558490, parent, false).getRoot());
        }
        return holder;
    }

    public ItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
}
