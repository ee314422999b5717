/*
 * Click handler for the main camera screen; the action code passed to the constructor picks one of
 * three behaviors. Code 0 opens quick take and reports an analytics event. Code 1 opens the phone
 * login screen when no session id is stored, or the user pager when one is. Every other code opens
 * the template library and reports its own event. The action is final, so an instance always does
 * the same thing.
 */
package app.callbacks2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import java.util.Objects;

import storage.TokenStore;

public final class CameraClickListener implements View.OnClickListener {
    public final int action;
    public final MainCameraActivity activity;

    public CameraClickListener(MainCameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; negative codes and anything above 1 take the
        // template-library branch.
        switch (action) {
            case 0:
                MainCameraActivity activity = this.activity;
                int defaultIndex = MainCameraActivity.DEFAULT_INDEX;
                activity.showQuickTake(); // 快速拍摄
                AnalyticsTracker.getInstance().reportEvent("click_fliters_quick_take");
                return;
            case 1:
                int defaultIndex1 = MainCameraActivity.DEFAULT_INDEX;
                Objects.requireNonNull(this.activity);
                // TextUtils.isEmpty treats a null and an empty session id alike, so both send the
                // user to login.
                if (TextUtils.isEmpty(TokenStore.getSessionId())) {
                    this.activity.startActivity(new Intent(this.activity, PhoneLoginActivity.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity, MainUserPagerActivity.class));
                }
                return;
            default:
                int defaultIndex2 = MainCameraActivity.DEFAULT_INDEX;
                Objects.requireNonNull(this.activity);
                this.activity.startActivity(new Intent(this.activity, AIMCTemplateLibActivity.class));
                AnalyticsTracker.getInstance().reportEvent("click_filters_template_screen");
                return;
        }
    }
}
