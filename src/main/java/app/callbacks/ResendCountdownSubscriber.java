/*
 * Drives the resend countdown on the phone-login screen, writing the remaining seconds into its
 * resend text on each tick and restoring the login state when the sequence completes.
 */
package app.callbacks;

import com.renbelor.aicamera.login.PhoneLoginActivity;

import app.databinding.EditFormBinding;
import app.model4.FlagHolder;
import app.log.DebugLog;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 重发验证码倒计时监听
 */
public class ResendCountdownSubscriber implements Observer {
    public final PhoneLoginActivity activity;

    public ResendCountdownSubscriber(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Keeping the Disposable on the activity lets the activity dispose of the countdown.
        activity.countdownDisposable = disposable;
    }

    @Override
    public void onNext(Object o) {

        Long tick = (Long) o;
        // Ticks run from 0 to 59, so the text shows 60 on the first tick and 1 on the last.
        this.activity.binding.textThird.setText(String.format(this.activity.getString(2131886233), String.valueOf(60 - tick)));
        DebugLog.debug("PhoneLoginActivity", "initResendVerifyCodeView", "aLong", tick);

    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onComplete() {
        DebugLog.debug("PhoneLoginActivity", "initResendVerifyCodeView", "onComplete");
        EditFormBinding binding = this.activity.binding;
        FlagHolder state = this.activity.getLoginState();
        // Setting enabled back to true undoes the false that LoginResultObserver set when the
        // countdown started.
        state.enabled = true;
        binding.setModel(state);
        this.activity.updateLoginButtons();
        this.activity.stopLoading();

    }
}
