package app.template.library;

import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.view.recyclerview.StartStaggeredGridLayoutManager;

import java.util.Objects;

/**
 * The fragment is stored only for the null check in l0.
 */
public class TemplateGridLayoutManager extends StartStaggeredGridLayoutManager {
    public final TemplateLibBaseFragment fragment;

    public TemplateGridLayoutManager(TemplateLibBaseFragment templateLibBaseFragment, int i, int i2) {
        super(i, i2);
        this.fragment = templateLibBaseFragment;
    }

    @Override
    public void l0(RecyclerView recyclerView, RecyclerView.s_2 recycler) {
        super.l0(recyclerView, recycler);
        // Throws NullPointerException when built without a fragment, after the base l0 has already
        // run.
        Objects.requireNonNull(this.fragment);
        recyclerView.l0(0);
    }

    @Override
    public void k0(RecyclerView recyclerView) {
    }
}
