/*
 * One click listener class for several controls on the template detail screen, with the action
 * chosen by the integer given at construction. Actions 0 and 1 finish the activity. Action 2 sets
 * the template info's frameRate to 2, rebinds it and re-runs initViews. Action 3 calls
 * useTemplate. Action 4 slides borderLayout out with a TemplateAnimationListener attached. Any
 * other value fills borderLayout's container with a ColorTemplateFragment, shows and slides the
 * panel in, and reports an analytics event.
 */
package app.template.click;

import com.renbelor.aicamera.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import app.analytics.AnalyticsTracker;
import app.databinding.FragmentTemplateBinding;
import app.media.MediaInfo;
import app.screen.ViewBindingAdapters;
import app.template.library.ColorTemplateFragment;
import content.TemplateMoreContent;

import java.util.Objects;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Every value above 4 takes the default branch.
     */
    public final int action;
    public final AIMCTemplateDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity activity = this.activity;
                int i = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            case 1:
                Activity moreTemplatesActivity = this.activity;
                int i2 = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                moreTemplatesActivity.finish();
                return;
            case 2:
                AIMCTemplateDetailActivity aIMCTemplateDetailActivity = this.activity;
                FragmentTemplateBinding fragmentTemplateBinding = aIMCTemplateDetailActivity.binding;
                // The info object is changed and set on the binding before initViews, so the
                // rebuilt views see frameRate 2.
                MediaInfo templateInfo = aIMCTemplateDetailActivity.getTemplateInfo();
                templateInfo.frameRate = 2;
                fragmentTemplateBinding.setItem(templateInfo);
                aIMCTemplateDetailActivity.initViews();
                return;
            case 3:
                int i3 = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                this.activity.useTemplate();
                return;
            case 4:
                int i4 = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                Objects.requireNonNull(this.activity);
                // The TemplateAnimationListener receives this slide-out's start, end and repeat
                // callbacks.
                Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.fragment_slide_bottom_out);
                loadAnimation.setAnimationListener(new TemplateAnimationListener(this.activity));
                this.activity.binding.borderLayout.startAnimation(loadAnimation);
                return;
            default:
                // binding.mItem must be non-null. Its startTime and groups are passed to the
                // fragment by reference.
                MediaInfo mediaInfo = this.activity.binding.mItem;
                TemplateMoreContent moreDataContent = new TemplateMoreContent();
                // Both values are copied by reference from the bound item into the fragment's
                // content object.
                moreDataContent.startTime = mediaInfo.startTime;
                moreDataContent.groups = mediaInfo.groups;
                int i5 = ColorTemplateFragment.defaultValue;
                Bundle bundle = new Bundle();
                // The fragment receives its content under this key. TemplateMoreContent must be
                // Serializable for this call.
                bundle.putSerializable("key_template_more_data_content", moreDataContent);
                // Arguments are set before the fragment is handed to replaceFragment.
                ColorTemplateFragment newInstance = new ColorTemplateFragment();
                newInstance.setArguments(bundle);
                this.activity.replaceFragment(newInstance, 2131362163);
                Animation loadAnimation2 = AnimationUtils.loadAnimation(this.activity, R.anim.fragment_slide_bottom_in);
                // The panel is made visible before the slide-in starts, so the animation runs on a
                // shown view.
                ViewBindingAdapters.setVisible(this.activity.binding.borderLayout, true);
                this.activity.binding.borderLayout.startAnimation(loadAnimation2);
                // Reported only after the panel has been opened.
                AnalyticsTracker.getInstance().reportEvent("template_detail_more");
                return;
        }
    }

    public DetailClickListener(AIMCTemplateDetailActivity aIMCTemplateDetailActivity, int i) {
        this.action = i;
        this.activity = aIMCTemplateDetailActivity;
    }
}
