package app.template.library;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.Selection;

/**
 * Triggers loadMore when scrolling stops at the end of the list.
 */
public class TemplateScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateLibBaseFragment fragment;

    public TemplateScrollListener(TemplateLibBaseFragment templateLibBaseFragment) {
        this.fragment = templateLibBaseFragment;
    }

    // Requests the next page once the scroll stops at the last item
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Selection state = this.fragment.binding.selection;
        // State 0 is idle. Paging is skipped while limit is 2 or ascending is set.
        if (i == 0 && state.limit != 2 && !state.ascending) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                try {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int itemCount = this.fragment.adapter.getItemCount();
                    int[] iArr = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(iArr);
                    // With an empty adapter nothing loads.
                    int i2 = iArr[0];
                    for (int i3 = 0; i3 < iArr.length; i3++) {
                        i2 = Math.max(i2, iArr[i3]);
                    }
                    // Loads more only when the largest value equals the last index. With 20 items
                    // that is 19.
                    if (itemCount > 0 && i2 == itemCount - 1) {
                        this.fragment.loadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }
}
