/*
 * Routes login results from the phone-login screen back to its activity, with the action code
 * picking the branch in each callback. onChanged receives an Outcome and passes new instances of
 * this class to its onSuccess and onError, so an object built with 0 fans out into handlers with
 * codes 2 and 3, and one built with any other code into 6 and 7. The same class also serves as an
 * ActionCallback for the agreement and privacy links.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.login.PhoneLoginActivity;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.model3.BaseInfo;
import app.model3.NamedFlag;
import data.result.Outcome;
import gesture.ActionCallback;
import prefs.PreferenceStore;

import java.util.Objects;

/**
 * 各类监听合并处理类
 */
public final class LoginActionListener implements Observer, EventListener2, ErrorCallback, ActionCallback {
    public final PhoneLoginActivity activity;
    public final int action;

    /**
     * action selects the branch in every callback. onChanged with 0 wires 2 and 3, and any other
     * value wires 6 and 7. onAction with 4 opens the agreement, and any other value opens the
     * privacy policy.
     */
    public LoginActionListener(PhoneLoginActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (action) {
            case 2: {
                NamedFlag result = (NamedFlag) o;
                Objects.requireNonNull(activity);
                // The session id is stored before the checked test, so it is saved whether or not
                // the screen closes, and the toast is still shown after finish when checked is
                // true.
                PreferenceStore.put("aimc_sp_login_session", result.id);
                int messageId = result.checked ? 2131886283 : 2131886223;
                if (result.checked) {
                    activity.finish();
                }
                activity.showToast(activity.getString(messageId));
                return;
            }
            default: {
                // Any action other than 2 lands here, including 6, and expects a BaseInfo; its key
                // replaces the stored session, and only an inactive result keeps the screen open
                // with a toast.
                BaseInfo baseInfo = (BaseInfo) o;
                activity.hideLoadingDialog();
                PreferenceStore.put("aimc_sp_login_session", baseInfo.key);
                if (baseInfo.active) {
                    activity.finish();
                } else {
                    activity.showToast(activity.getString(2131886223));
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable th, String str) {
        switch (action) {
            case 3: {
                activity.showToast(activity.getString(2131886282));
                return;
            }
            case 7: {
                activity.hideLoadingDialog();
                activity.showToast("QQ登录失败");
                return;
            }
            // Every other code, such as the 8 that LoginResultObserver passes, stops loading and
            // offers a retry dialog.
            default: {
                activity.stopLoading();
                activity.showRetryDialog();
                return;
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        switch (action) {
            case 0: {
                Outcome outcome = (Outcome) o;
                Objects.requireNonNull(activity);
                outcome.onSuccess(new LoginActionListener(activity, 2));
                outcome.onError(new LoginActionListener(activity, 3));
                return;
            }
            default: {
                Outcome outcome = (Outcome) o;
                Objects.requireNonNull(activity);
                outcome.onSuccess(new LoginActionListener(activity, 6));
                outcome.onError(new LoginActionListener(activity, 7));
                return;
            }
        }
    }

    @Override
    public void onAction() {
        switch (action) {
            case 4: {
                activity.openUserAgreement();
                return;
            }
            // Any code other than 4, including the 5 that LoginClickListener passes, opens the
            // privacy policy.
            default: {
                activity.openPrivacyPolicy();
                return;
            }
        }
    }
}
