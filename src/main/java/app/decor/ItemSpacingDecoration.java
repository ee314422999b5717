/*
 * Insets every RecyclerView item by half the spacing on its left, right and bottom, and adds
 * topSpacing above only the first two adapter positions.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int topSpacing;

    /**
     * topSpacing stays 0 here, so the first two items get no top inset.
     */
    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public ItemSpacingDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        // Returns -1 for a view with no adapter position; -1 is below 2, so such a view also gets
        // topSpacing.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);

        // Integer division: spacing 15 gives 7 per side, so neighbouring items end up 14 apart.
        outRect.bottom = spacing / 2; // item 下方设置边距

        // 设置左右边距
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;

        // 设置顶部边距（顶部两个item的上边距）
        if (position < 2) {
            outRect.top = topSpacing;
        }
    }
}
