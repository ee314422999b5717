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
     * action is not stored, so every instance behaves the same.
     */
    public LoginResultObserver(PhoneLoginActivity activity, String phone, int action) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object o) {
        PhoneLoginActivity activity1 = this.activity;
        String str = this.phone;
        ResultInfo result = (ResultInfo) o;
        if (result != null) {
            // count is the result code. 0 opens the code screen, 1002 starts the resend countdown,
            // and any other code only shows the message.
            int code = result.count;
            if (code == 0) {
                activity1.stopLoading();
                String tag = result.tag;
                String detail = result.text;
                Intent intent = new Intent(activity1, PhoneVerifyCodeActivity.class);
                // tag and text are passed on as the verify code and session id extras.
                intent.putExtra("key_phone_number", str);
                intent.putExtra("key_phone_verify_code", tag);
                intent.putExtra("key_user_session_id", detail);
                activity1.startActivity(intent);
            } else if (code == 1002) {
                activity1.showToast(result.detail);
                DebugLog.debug("PhoneLoginActivity", "initResendVerifyCodeView", "start");
                // Sending stays disabled until ResendCountdownSubscriber.onComplete enables the
                // state again.
                activity1.binding.layoutSecond.setEnabled(false);
                activity1.binding.textThird.setEnabled(false);
                EditFormBinding binding = activity1.binding;
                FlagHolder state = activity1.getLoginState();
                state.enabled = false;
                binding.setModel(state);
                // 60 秒重发倒计时
                Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResendCountdownSubscriber(activity1));
            } else {
                activity1.showToast(result.detail);
                activity1.stopLoading();
            }
        } else {
            // A null result is treated as failure and offers a retry.
            activity1.stopLoading();
            activity1.showRetryDialog();
        }
    }

    @Override
    public void onChanged(Object o) {
        PhoneLoginActivity activity1 = this.activity;
        String str = this.phone;
        Outcome outcome = (Outcome) o;
        Objects.requireNonNull(activity1);
        // Success comes back through a new observer. Errors go to action 8, which stops loading
        // and offers a retry.
        outcome.onSuccess(new LoginResultObserver(activity1, str, 1));
        outcome.onError(new LoginActionListener(activity1, 8));
    }
}
