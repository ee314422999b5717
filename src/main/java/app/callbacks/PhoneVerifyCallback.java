/*
 * Routes request outcomes on the verify-code screen to handlers that are new instances of this
 * class with another kind. onChanged attaches success and error handlers to an Outcome. onSuccess
 * and onError then update the activity: they start the resend countdown, store the login session
 * and leave the screen, show a toast, or show a retry dialog. Every instance created this way
 * carries the same activity reference, so all handlers act on one screen.
 */
package app.callbacks;

import android.content.Intent;

import androidx.lifecycle.Observer;


import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.model3.FaceRecord;
import app.model3.ResultInfo;
import app.model3.StateInfo;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.InitAccountActivity;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;

import data.result.Outcome;

import dialog.DialogBuilder;
import events.LoginSuccessEvent;

import prefs.PreferenceStore;
import storage.TokenStore;

/**
 * Behavior depends on kind. Kinds 0 and 1 only wire an Outcome in onChanged. Kinds 2 and 3 handle the code
 * request, and kinds 4 and 5 handle login.
 */
public final class PhoneVerifyCallback implements Observer, EventListener2, ErrorCallback {
    public final int kind;
    public final PhoneVerifyCodeActivity activity;

    public PhoneVerifyCallback(PhoneVerifyCodeActivity phoneVerifyCodeActivity, int kind) {
        this.kind = kind;
        this.activity = phoneVerifyCodeActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 2 handles a successful code request by starting the resend countdown. Every other
        // kind treats the payload as a login StateInfo.
        switch (this.kind) {
            case 2:
                PhoneVerifyCodeActivity phoneVerifyCodeActivity = this.activity;
                ResultInfo resultInfo = (ResultInfo) obj;
                phoneVerifyCodeActivity.startResendCountdown();
                return;
            default:
                StateInfo stateInfo = (StateInfo) obj;
                this.activity.stopLoading();
                // Only level 0 goes on to the login path. Level 1003 gets
                // mall_phone_login_error_hint and any other non-zero level gets
                // mall_phone_login_error_unknown_hint, both through resetCodeInput. For example,
                // level 500 shows the unknown hint and the screen stays open.
                int level = stateInfo.level;
                if (level != 0) {
                    this.activity.resetCodeInput(this.activity.getString(level != 1003 ? R.string.mall_phone_login_error_unknown_hint : R.string.mall_phone_login_error_hint));
                    return;
                }
                // SplashCallback clears this same key when its login check returns a FlagHolder
                // whose flag is false.
                PreferenceStore.put("aimc_sp_login_session", stateInfo.title);
                // If the account is not enabled, the account-setup screen opens. Otherwise the
                // stored user is cleared and a LoginSuccessEvent is posted. In both cases this screen then
                // finishes.
                if (!stateInfo.enabled) {
                    this.activity.startActivity(new Intent(this.activity, InitAccountActivity.class));
                } else {
                    TokenStore.saveUser(null);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
                }
                this.activity.finish();
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 is the login observer and hands the Outcome to kinds 4 and 5. Any other kind
        // hands it to the code-request handlers, kinds 2 and 3.
        switch (this.kind) {
            case 0:
                PhoneVerifyCodeActivity phoneVerifyCodeActivity = this.activity;
                Outcome result = (Outcome) obj;

                // Each registration builds a fresh instance that shares the activity, so a handler
                // holds no state besides its kind.
                result.onSuccess(new PhoneVerifyCallback(phoneVerifyCodeActivity, 4));
                result.onError(new PhoneVerifyCallback(phoneVerifyCodeActivity, 5));
                return;
            default:
                Outcome result2 = (Outcome) obj;

                result2.onSuccess(new PhoneVerifyCallback(this.activity, 2));
                result2.onError(new PhoneVerifyCallback(this.activity, 3));
                return;
        }
    }

    @Override
    public final void onError(Throwable th, String str) {
        // Kind 3 handles a failed code request by showing a fixed toast and enabling the resend
        // button again. Every other kind handles a failed login by stopping the loading state and
        // offering a dialog.
        switch (this.kind) {
            case 3:
                PhoneVerifyCodeActivity phoneVerifyCodeActivity = this.activity;
                phoneVerifyCodeActivity.showToast("获取验证码失败");
                phoneVerifyCodeActivity.enableResendButton();
                return;
            default:
                this.activity.stopLoading();
                // The FaceRecord carries two fixed texts in name and label, the network-error
                // message in uri, and size 2 into DialogBuilder.create.
                FaceRecord errorDialogInfo = new FaceRecord();
                errorDialogInfo.name = "取消";
                errorDialogInfo.label = "重新登录";
                errorDialogInfo.uri = this.activity.getString(R.string.common_network_error);
                errorDialogInfo.size = 2;
                DialogBuilder removeWhenHide = DialogBuilder.create(errorDialogInfo);
                // Confirm (kind 0) hides the dialog and submits the code again. Cancel (kind 1)
                // only hides it.
                removeWhenHide.confirmListener = new DialogActionListener(this.activity, removeWhenHide, 0);
                removeWhenHide.cancelListener = new DialogActionListener(this.activity, removeWhenHide, 1);
                this.activity.showDialog(removeWhenHide);
                return;
        }
    }
}
