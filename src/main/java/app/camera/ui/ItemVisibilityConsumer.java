/*
 * A Consumer with two behaviours chosen by kind. Kind 0 takes an edit-screen binding and sets
 * position as the degree on its crop, rotate-left, flip-horizontal and rotate-right buttons, each
 * with true as the second argument. Any other kind takes a pager binding and jumps its pager to
 * position without smooth scrolling.
 */
package app.camera.ui;

import app.databinding.ActivityEditBinding;
import app.databinding.PagerBinding;
import app.ui.OverlayPagerAdapter;

import java.util.function.Consumer;

public final class ItemVisibilityConsumer implements Consumer {

    public final int kind;
    public final int position;

    /**
     * The first argument is the position and the second the kind, the reverse of the field order;
     * OverlayEventListener passes (position, 1) to reach the pager branch.
     */
    public ItemVisibilityConsumer(int i, int i2) {
        this.kind = i2;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.position;
                ActivityEditBinding binding = (ActivityEditBinding) obj;
                int i2 = MainFragment.DEFAULT_STATE;
                binding.cropButton.setDegree(i, true);
                binding.rotateLeftButton.setDegree(i, true);
                binding.flipHorizontalButton.setDegree(i, true);
                binding.rotateRightButton.setDegree(i, true);
                return;
            default:
                int position = this.position;
                PagerBinding pagerBinding = (PagerBinding) obj;
                int i3 = OverlayPagerAdapter.DEFAULT_PAGE;
                pagerBinding.pager.setCurrentItem(position, false);
                return;
        }
    }
}
