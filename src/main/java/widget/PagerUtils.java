/*
 * Moves a ViewPager2 to another page with a timed fake drag. A ValueAnimator counts pixels from
 * zero to the full distance, and each frame drags the pager by the part added since the previous
 * frame.
 */
package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager helpers.
 */
public final class PagerUtils {

    /**
     * Scrolls the pager to item over duration ms with a fake drag, so the move can be slower or
     * faster than ViewPager2's own smooth scroll.
     */
    public static void setCurrentItem(ViewPager2 pager, int item, long duration) {
        // Width of one page inside the padding: a width of 1080 with 20 px of padding on each side
        // gives 1040.
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        // Going from page 1 to page 3 at 1040 px a page gives 2080; moving to an earlier page
        // gives a negative distance.
        int distance = (item - pager.getCurrentItem()) * pageWidth;
        // With nothing to move, or when a fake drag can't begin, the pager jumps straight to the
        // item.
        if (distance == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(item, false);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int dragged = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Negated because dragging toward the start scrolls forward; dragged holds the
                // running total, so the offsets add up to exactly distance.
                pager.fakeDragBy(-(value - dragged));
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this call the pager is left in the middle of a drag.
                pager.endFakeDrag();
            }
        });
        animator.start();
    }
}
