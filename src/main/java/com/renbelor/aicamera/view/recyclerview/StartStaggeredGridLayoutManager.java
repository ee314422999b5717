package com.renbelor.aicamera.view.recyclerview;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The waterfall grid of the template lists: a StaggeredGridLayoutManager that subclasses adjust
 * when it is attached to or detached from its RecyclerView.
 */
public class StartStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public StartStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
