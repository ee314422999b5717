package app.template.library;

import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.view.recyclerview.StartStaggeredGridLayoutManager;

import java.util.Objects;

/**
 * The fragment is stored only for the null check in onDetachedFromWindow.
 */
public class TemplateGridLayoutManager extends StartStaggeredGridLayoutManager {
    public final TemplateLibBaseFragment fragment;

    public TemplateGridLayoutManager(TemplateLibBaseFragment templateLibBaseFragment, int i, int i2) {
        super(i, i2);
        this.fragment = templateLibBaseFragment;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        // Throws NullPointerException when built without a fragment, after the base method has already
        // run.
        Objects.requireNonNull(this.fragment);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
    }
}
