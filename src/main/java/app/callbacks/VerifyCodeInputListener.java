package app.callbacks;

import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;
import com.renbelor.common.utils.view.VerificationCodeView;

/**
 * Holds the verify-code activity for code input events: a full code enables the submit button.
 */
public class VerifyCodeInputListener implements VerificationCodeView.InputListener {
    public final PhoneVerifyCodeActivity activity;

    public VerifyCodeInputListener(PhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Enables the submit views the way a 6-character code handed over by the login screen does.
     */
    @Override
    public void onComplete(String code) {
        activity.binding.layoutRoot.setEnabled(true);
        activity.binding.textOne.setEnabled(true);
    }
}
