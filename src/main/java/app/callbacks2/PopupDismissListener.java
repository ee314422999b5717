/*
 * Popup dismiss callback whose constructor overload fixes the behavior. Built with the main camera
 * activity, it shows that activity's guide once the popup closes. Built with the template library
 * activity, it clears the filter image background and stores true under the template filter tips
 * preference key.
 */
package app.callbacks2;

import android.widget.PopupWindow;

import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import prefs.PreferenceStore;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int action;
    public final Object target;

    public PopupDismissListener(MainCameraActivity activity) {
        this.action = 0;
        this.target = activity;
    }

    public PopupDismissListener(AIMCTemplateLibActivity activity) {
        this.action = 1;
        this.target = activity;
    }

    @Override
    public final void onDismiss() {
        switch (this.action) {
            case 0:
                MainCameraActivity activity = (MainCameraActivity) this.target;
                int defaultIndex = MainCameraActivity.DEFAULT_INDEX;
                activity.showGuide();
                return;
            default:
                // This cast holds because only the template-library constructor sets action 1.
                AIMCTemplateLibActivity activity1 = (AIMCTemplateLibActivity) this.target;
                activity1.binding.imageFilter.setBackground(null);
                PreferenceStore.putBoolean("aimc_sp_template_filtrate_tips", true);
                return;
        }
    }
}
