/*
 * Hides the detail screen's border layout once an animation finishes; the start and repeat
 * callbacks do nothing.
 */
package app.template.click;

import android.view.animation.Animation;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.screen.ViewBindingAdapters;

public class TemplateAnimationListener implements Animation.AnimationListener {
    public final AIMCTemplateDetailActivity activity;

    public TemplateAnimationListener(AIMCTemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only at the end, so the layout stays visible while the animation
        // plays.
        ViewBindingAdapters.setVisible(activity.binding.borderLayout, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
