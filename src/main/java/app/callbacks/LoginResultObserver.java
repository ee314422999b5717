/*
 * Handles the reply to a verification-code request for a phone number. onChanged takes an Outcome
 * and passes a fresh instance to its onSuccess and a LoginActionListener with code 8 to its
 * onError, which stops loading and offers a retry. On success, the reply's count decides whether
 * the code screen opens, a resend countdown starts, or the reply's message is only shown.
 */
package app.callbacks;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;

import app.callback.EventListener2;
import app.databinding.EditFormBinding;
import app.model3.ResultInfo;
import app.model4.FlagHolder;
import data.result.Outcome;
import app.log.DebugLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 发送登录验证结果监听
 */
public final class LoginResultObserver implements Observer, EventListener2 {
    public final PhoneLoginActivity activity;
    public final String phone;

    /**
     * action is accepted but not stored, so every instance behaves the same.
     */
    public LoginResultObserver(PhoneLoginActivity activity, String phone, int action) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object o) {
        String str = this.phone;
        ResultInfo result = (ResultInfo) o;
        if (result != null) {
            int code = result.count;
            // Code 0 opens PhoneVerifyCodeActivity with the phone number, the reply's tag and its
            // text as extras.
            if (code == 0) {
                this.activity.stopLoading();
                String tag = result.tag;
                String detail = result.text;
                Intent intent = new Intent(this.activity, PhoneVerifyCodeActivity.class);
                intent.putExtra("key_phone_number", str);
                intent.putExtra("key_phone_verify_code", tag);
                intent.putExtra("key_user_session_id", detail);
                this.activity.startActivity(intent);
            } else if (code == 1002) {
                this.activity.showToast(result.detail);
                DebugLog.debug("PhoneLoginActivity", "initResendVerifyCodeView", "start");
                this.activity.binding.layoutSecond.setEnabled(false);
                this.activity.binding.textThird.setEnabled(false);
                EditFormBinding binding = this.activity.binding;
                FlagHolder state = this.activity.getLoginState();
                state.enabled = false;
                // Rebinding the model pushes the disabled flag to the layout; the interval then
                // emits ticks 0 through 59, the first at once and then one per second, produced on
                // an IO thread and delivered on the main thread.
                binding.setModel(state);
                // 60 秒重发倒计时
                Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResendCountdownSubscriber(this.activity));
            } else {
                this.activity.showToast(result.detail);
                this.activity.stopLoading();
            }
        } else {
            this.activity.stopLoading();
            this.activity.showRetryDialog();
        }
    }

    @Override
    public void onChanged(Object o) {
        String str = this.phone;
        Outcome outcome = (Outcome) o;
        Objects.requireNonNull(this.activity);
        outcome.onSuccess(new LoginResultObserver(this.activity, str, 1));
        outcome.onError(new LoginActionListener(this.activity, 8));
    }
}
