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
                PhoneLoginActivity activity1 = this.activity;
                NamedFlag result = (NamedFlag) o;
                Objects.requireNonNull(activity1);
                // The session is saved before checked is read, so it is stored on both outcomes.
                // checked also decides whether the screen closes and which message is shown.
                PreferenceStore.put("aimc_sp_login_session", result.id);
                int messageId = result.checked ? 2131886283 : 2131886223;
                if (result.checked) {
                    activity1.finish();
                }
                activity1.showToast(activity1.getString(messageId));
                return;
            }
            default: {
                // Reached as action 6. The key is saved whether or not the result is active, but
                // only an active result closes the screen.
                PhoneLoginActivity activity2 = this.activity;
                BaseInfo baseInfo = (BaseInfo) o;
                activity2.hideLoadingDialog();
                PreferenceStore.put("aimc_sp_login_session", baseInfo.key);
                if (baseInfo.active) {
                    activity2.finish();
                } else {
                    activity2.showToast(activity2.getString(2131886223));
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable th, String str) {
        switch (action) {
            case 3: {
                PhoneLoginActivity activity1 = this.activity;
                activity1.showToast(activity1.getString(2131886282));
                return;
            }
            case 7: {
                PhoneLoginActivity activity2 = this.activity;
                activity2.hideLoadingDialog();
                activity2.showToast("QQ登录失败");
                return;
            }
            default: {
                // Covers action 8 and any other code: stops loading and offers a retry.
                PhoneLoginActivity activity3 = this.activity;
                activity3.stopLoading();
                activity3.showRetryDialog();
                return;
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        switch (action) {
            case 0: {
                PhoneLoginActivity activity1 = this.activity;
                Outcome outcome = (Outcome) o;
                Objects.requireNonNull(activity1);
                outcome.onSuccess(new LoginActionListener(activity1, 2));
                outcome.onError(new LoginActionListener(activity1, 3));
                return;
            }
            default: {
                PhoneLoginActivity activity2 = this.activity;
                Outcome outcome = (Outcome) o;
                Objects.requireNonNull(activity2);
                outcome.onSuccess(new LoginActionListener(activity2, 6));
                outcome.onError(new LoginActionListener(activity2, 7));
                return;
            }
        }
    }

    @Override
    public void onAction() {
        switch (action) {
            case 4: {
                PhoneLoginActivity activity1 = this.activity;
                activity1.openUserAgreement();
                return;
            }
            default: {
                PhoneLoginActivity activity2 = this.activity;
                activity2.openPrivacyPolicy();
                return;
            }
        }
    }
}
