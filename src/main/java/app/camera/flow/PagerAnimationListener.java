/*
 * Hides the host QuickTakeFragment's border layout once an animation ends, and ignores the start
 * and repeat callbacks. The binding is read only when the animation ends, so it must still be set
 * at that point.
 */
package app.camera.flow;

import android.view.animation.Animation;

import app.screen.ViewBindingAdapters;

public class PagerAnimationListener implements Animation.AnimationListener {
    public final QuickTakeFragment pager;

    public PagerAnimationListener(QuickTakeFragment quickTakeFragment) {
        this.pager = quickTakeFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        ViewBindingAdapters.setVisible(this.pager.binding.borderLayout, false);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
