/*
 * Runs the button actions of the consent dialog shown from the phone-login screen. Codes 0 and 2
 * close the dialog, tick the agreement box and request a verification code; 1 and any other code
 * only close the dialog.
 */
package app.callbacks;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.login.PhoneLoginActivity;

import dialog.DialogBuilder;
import gesture.ActionCallback;

/**
 * 对话框按钮点击逻辑
 */
public final class LoginDialogAction implements ActionCallback {
    public final int action;
    public final PhoneLoginActivity activity;
    public final DialogBuilder dialog;

    public LoginDialogAction(PhoneLoginActivity activity, DialogBuilder dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        switch (action) {
            case 0: {
                // 获取外部类实例引用
                PhoneLoginActivity activity = this.activity;
                DialogBuilder dialog = this.dialog;
                // 隐藏对话框
                activity.hideDialog(dialog);
                // 设置同意协议
                activity.binding.checkBox.setChecked(true);
                // 发送验证码
                activity.sendVerificationCode();
                return;
            }
            case 1: {
                // hideDialog is called through AppBaseActivity, the type PhoneLoginActivity
                // extends, and hides the exact dialog instance given at construction.
                AppBaseActivity baseActivity = this.activity;
                DialogBuilder dialog = this.dialog;
                baseActivity.hideDialog(dialog);
                return;
            }
            case 2: {
                PhoneLoginActivity phoneLoginActivity = this.activity;
                DialogBuilder dialog = this.dialog;
                phoneLoginActivity.hideDialog(dialog);
                // Ticking the box before sending leaves the state that LoginClickListener code 1
                // checks, so a later click there sends the code without the dialog.
                phoneLoginActivity.binding.checkBox.setChecked(true);
                phoneLoginActivity.sendVerificationCode();
                return;
            }
            default: {
                AppBaseActivity baseActivity = this.activity;
                DialogBuilder dialog = this.dialog;
                baseActivity.hideDialog(dialog);
                return;
            }
        }
    }
}
