/*
 * Reacts to check-state changes for either a template library fragment or the template detail
 * activity, with the case chosen at construction; the activity constructor fixes type 2. Type 0
 * makes every adapter item selectable, gives each the new checked value and redraws the list. Type
 * 1 enables the error text view only while at least one item id is selected. Any other type
 * handles the detail checkbox. A logged-in user whose new state differs from the item's hasAudio
 * starts a load through the detail view model. A logged-out user has the box unchecked and sees a
 * login prompt.
 */
package app.template.library;

import android.widget.CompoundButton;

import app.analytics.AnalyticsTracker;
import app.account.AccountManager;
import app.callback2.LoginPrompt;
import app.media.MediaInfo;
import app.model2.SettingsRecord;
import app.template.click.TemplateLoadConsumer;
import app.util2.CommonUtils;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;

import java.util.Optional;

public final class TemplateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public TemplateCheckListener(AIMCTemplateDetailActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public TemplateCheckListener(TemplateLibBaseFragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        int i2 = 0;
        switch (i) {
            case 0:
                TemplateLibBaseFragment fragment = (TemplateLibBaseFragment) this.target;
                int itemCount = fragment.adapter.getItemCount();
                while (i2 < itemCount) {
                    SettingsRecord item = fragment.adapter.getItem(i2);
                    item.selectable = true;
                    item.selected = z;
                    i2++;
                }
                // The items were changed in place, so the adapter must be told explicitly to
                // redraw them.
                fragment.adapter.notifyDataSetChanged();
                return;
            case 1:
                TemplateLibBaseFragment fragment2 = (TemplateLibBaseFragment) this.target;
                fragment2.binding.errorTextView.setEnabled(CommonUtils.isNotEmptyList(fragment2.getSelectedIds()));
                return;
            default:
                AIMCTemplateDetailActivity aIMCTemplateDetailActivity = (AIMCTemplateDetailActivity) this.target;
                MediaInfo data = aIMCTemplateDetailActivity.binding.mItem;
                boolean isLoggedIn = AccountManager.isLoggedIn();
                if (isLoggedIn) {
                    // Only a real change from the item's hasAudio value triggers work, so setting
                    // the same state again does nothing.
                    if (data.hasAudio != z) {
                        Optional.ofNullable(aIMCTemplateDetailActivity.detailViewModel).ifPresent(new TemplateLoadConsumer(aIMCTemplateDetailActivity, z));
                        if (z) {
                            // The analytics show event is reported only on checking, not on
                            // unchecking.
                            AnalyticsTracker.getInstance().reportShow("favorite_template_lib_detail", "\u8be6\u60c5\u9875\u7684\u6536\u85cf");
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A logged-out user cannot keep the box checked; it is reset before the login
                // prompt appears.
                aIMCTemplateDetailActivity.binding.checkBox.setChecked(false);
                LoginPrompt.show(aIMCTemplateDetailActivity);
                return;
        }
    }
}
