/*
 * Triggers paging for a template library fragment when a staggered grid comes to rest at its end.
 * The check reads the bound Selection, so it depends on the limit and ascending fields that the
 * load callbacks write. Any exception while measuring positions is printed rather than thrown.
 */
package app.template.library;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.Selection;

public class TemplateScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateLibBaseFragment fragment;

    public TemplateScrollListener(TemplateLibBaseFragment templateLibBaseFragment) {
        this.fragment = templateLibBaseFragment;
    }

    // Requests the next page once the scroll stops at the last item
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Selection state = this.fragment.binding.selection;
        // Paging is skipped while limit is 2 or ascending is set.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && state.limit != 2 && !state.ascending) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                try {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int itemCount = this.fragment.adapter.getItemCount();
                    // One slot per span, because each span reports its own last visible item; a
                    // span showing nothing reports -1, which the max step then outweighs.
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // With an empty adapter nothing loads.
                    int lastPosition = lastPositions[0];
                    for (int span = 0; span < lastPositions.length; span++) {
                        lastPosition = Math.max(lastPosition, lastPositions[span]);
                    }
                    // With 20 items and spans ending at 18 and 19, lastPosition is 19, which
                    // equals itemCount - 1, so loadMore runs; spans ending at 17 and 18 would not
                    // trigger it.
                    if (itemCount > 0 && lastPosition == itemCount - 1) {
                        this.fragment.loadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
