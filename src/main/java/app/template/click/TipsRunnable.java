/*
 * Shows a guide popup next to the library screen's filter icon and later dismisses it, with flag
 * choosing the step. Flag 0 shows the tip only while the stored preference is false, and posts a
 * flag 1 instance on the main handler. Any other flag dismisses the popup kept in loadingHelper.
 */
package app.template.click;

import android.widget.PopupWindow;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import app.callbacks2.PopupDismissListener;
import util.MainHandler;
import prefs.PreferenceStore;

import guide.GuideViewWindow;

public final class TipsRunnable implements Runnable {
    public final int flag;
    public final AIMCTemplateLibActivity activity;


    public TipsRunnable(AIMCTemplateLibActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                // shows the filter tip until it has been seen, and hides it again after 3 s
                if (!PreferenceStore.getBoolean("aimc_sp_template_filtrate_tips", false)) {
                    String tips = activity.getString(2131886215);
                    activity.binding.imageFilter.setBackgroundResource(2131230824);
                    ImageFilterView imageFilterView = activity.binding.imageFilter;
                    PopupWindow.OnDismissListener onDismissListener = new PopupDismissListener(activity);
                    (activity.loadingHelper = new GuideViewWindow(activity)).setOnDismissListener(onDismissListener);
                    activity.loadingHelper.showAt(imageFilterView, tips, 0, 1);
                    MainHandler.postDelayed(new TipsRunnable(activity, 1), 3000L);
                }
                break;
            default:
                PopupWindow loadingHelper = activity.loadingHelper;
                // When no popup is stored, nothing happens.
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                break;
        }
    }
}
