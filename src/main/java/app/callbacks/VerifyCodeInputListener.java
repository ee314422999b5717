package app.callbacks;

import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;
import com.renbelor.common.utils.view.VerificationCodeView;

/**
 * Holds the verify-code activity for code input events. It declares no methods of its own.
 */
public class VerifyCodeInputListener implements VerificationCodeView.InputListener {
    public final PhoneVerifyCodeActivity activity;

    public VerifyCodeInputListener(PhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }
}
