/*
 * Splits the spacing so every grid column keeps equal width, and adds a top gap to every row after
 * the first.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid with spanCount columns.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 30 and 3 columns, columns 0, 1, 2 get left 0, 10, 20 and right 20, 10, 0:
        // each cell loses 20 and every gap between cells is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first row, positions below spanCount, gets no top offset.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
