/*
 * Reacts to a button on an error dialog shown by the verify-code screen. Kind 0 hides the dialog
 * and then submits the verify code again. Any other kind only hides the dialog and leaves the
 * screen as it is.
 */
package app.callbacks;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;

import dialog.DialogBuilder;

import gesture.ActionCallback;

public final class DialogActionListener implements ActionCallback {
    public final int kind;
    public final PhoneVerifyCodeActivity activity;
    public final DialogBuilder dialog;

    public DialogActionListener(PhoneVerifyCodeActivity phoneVerifyCodeActivity, DialogBuilder dialogBuilder, int kind) {
        this.kind = kind;
        this.activity = phoneVerifyCodeActivity;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onAction() {
        // PhoneVerifyCallback sets kind 0 as the dialog's confirm listener and kind 1 as its
        // cancel listener on the same DialogBuilder.
        switch (this.kind) {
            case 0:
                PhoneVerifyCodeActivity phoneVerifyCodeActivity = this.activity;
                DialogBuilder dialogBuilder = this.dialog;
                phoneVerifyCodeActivity.hideDialog(dialogBuilder);
                phoneVerifyCodeActivity.submitVerifyCode();
                return;
            default:
                AppBaseActivity appBaseActivity = this.activity;
                appBaseActivity.hideDialog(this.dialog);
                return;
        }
    }
}
