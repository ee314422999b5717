/*
 * Handles clicks on the verification-code screen: code 0 closes it, 1 submits the entered code,
 * and any other code requests a new code for the phone number.
 */
package app.callbacks;

import android.view.View;

import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;

import java.util.Optional;

import refs.MethodRefs;

/**
 * 验证码界面点击事件,发送验证码的点击监听
 */
public final class VerifyCodeClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneVerifyCodeActivity verifyActivity;

    public VerifyCodeClickListener(PhoneVerifyCodeActivity verifyActivity, int action) {
        this.action = action;
        this.verifyActivity = verifyActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: verifyActivity.finish(); break;
            case 1: verifyActivity.submitVerifyCode(); break;
            default: {
                PhoneVerifyCodeActivity activity = this.verifyActivity;
                // The resend text is disabled and restyled before the request; the phone comes
                // from the intent through MethodRefs.PHONE_FROM_INTENT, or is empty when getIntent
                // returns null.
                activity.binding.textThree.setEnabled(false);
                activity.binding.textThree.setText(activity.getString(2131886232));
                activity.binding.textThree.setTextColor(activity.getColor(2131099728));
                activity.viewModel.requestCode((String) Optional.ofNullable(activity.getIntent()).map(MethodRefs.PHONE_FROM_INTENT).orElse(""))
                .observe(activity, new PhoneVerifyCallback(activity, 1));
            }
        }
    }
}
