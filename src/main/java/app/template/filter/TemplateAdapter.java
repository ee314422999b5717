/*
 * RecyclerView adapter that shows each Tag's key as one text row. Every row uses the same layout
 * and holder type. Binding stores the position as an Integer tag on the row and attaches a new
 * ViewClickListener built around this adapter.
 */
package app.template.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ViewClickListener;
import app.databinding.SingleTextBinding;
import app.listener.IndexedConsumer;
import app.media.Tag;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public IndexedConsumer<Tag> itemClickListener;
    public List<Tag> items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<Tag> list = this.items;
        // A null items list reports zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The binding lookup works because onCreateViewHolder inflates through DataBindingUtil; a
        // view inflated another way would give null here.
        SingleTextBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        binding.textView.setText(this.items.get(index).key);
        viewHolder.itemView.setTag(Integer.valueOf(index));
        // A fresh listener is attached on every bind, replacing the one left from the holder's
        // previous row.
        viewHolder.itemView.setOnClickListener(new ViewClickListener(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(DataBindingUtil.<SingleTextBinding>inflate(this.inflater, 2131558489, parent, false).getRoot());
    }

    public TemplateAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TemplateViewHolder(View view) {
            super(view);
        }
    }
}
