/*
 * Shows BitmapEntry rows in a RecyclerView in two layouts, chosen per entry, and forwards row
 * clicks through ClickDispatcher. Pair rows show the entry's bitmap and report to selectListener.
 * Square rows bind no entry data and report to clickListener.
 */
package app.template.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterPairBinding;
import app.databinding.SquareBindingBase;
import app.listener.IndexedConsumer;
import model.BitmapEntry;

import java.util.List;

/**
 * Entries choose their row type through times: 1 builds a PrimaryViewHolder, 2 a
 * SecondaryViewHolder.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<BitmapEntry> items;
    public LayoutInflater inflater;
    public IndexedConsumer<BitmapEntry> clickListener;
    /**
     * Receives clicks from pair rows, while clickListener receives clicks from square rows.
     */
    public IndexedConsumer<BitmapEntry> selectListener;
    @Override
    public int getItemViewType(final int position) {
        // The view type is the entry's times, so only values 1 and 2 give a holder.
        return this.items.get(position).times;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PrimaryViewHolder) {
            final PrimaryViewHolder primaryHolder = (PrimaryViewHolder)holder;
            final FilterPairBinding pairBinding = DataBindingUtil.getBinding(primaryHolder.itemView);
            final BitmapEntry entry = this.items.get(position);
            pairBinding.filterSecond.setImageBitmap(entry.bitmap);
            // The bitmap goes on filterSecond but the click listener on filterFirst, and a new
            // dispatcher is attached on every bind.
            pairBinding.filterFirst.setOnClickListener(new ClickDispatcher(this,primaryHolder));
            return;
        }
        if (holder instanceof SecondaryViewHolder) {
            final SecondaryViewHolder secondaryHolder = (SecondaryViewHolder)holder;
            final SquareBindingBase squareBinding = DataBindingUtil.getBinding(secondaryHolder.itemView);
            // Square rows bind only the click listener, not any entry data.
            squareBinding.squareLayout.setOnClickListener(new ClickDispatcher(this,secondaryHolder));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View types other than 1 or 2 leave the holder null.
        if (viewType != 1) {
            if (viewType == 2) {
                final SquareBindingBase squareBinding = DataBindingUtil.inflate(this.inflater, 2131558482, parent, false);
                viewHolder = new SecondaryViewHolder(squareBinding.getRoot());
            }
        }
        else {
            final FilterPairBinding pairBinding = DataBindingUtil.inflate(this.inflater, 2131558481, parent, false);
            viewHolder = new PrimaryViewHolder(pairBinding.getRoot());
        }
        return viewHolder;
    }

    public TemplateAdapter(final Context context) {
        // Only the inflater is created here; items and both listeners start null.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }
    
    /**
     * Reads items directly, with no null or range check.
     */
    public BitmapEntry getItem(final int position) {
        return this.items.get(position);
    }
    
    /**
     * Holder for pair rows; onBindViewHolder uses its type to choose the pair binding and the
     * selectListener path.
     */
    public class PrimaryViewHolder extends RecyclerView.ViewHolder {
        public PrimaryViewHolder(final View itemView) {
            super(itemView);
        }
    }
    
    public class SecondaryViewHolder extends RecyclerView.ViewHolder {
        public SecondaryViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
