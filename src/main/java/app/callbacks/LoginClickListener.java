/*
 * Handles clicks on the phone-login screen, with the action code chosen at construction deciding
 * what a click does: close the screen, request a verification code, start WeChat or QQ login, or
 * toggle the agreement checkbox.
 */
package app.callbacks;

import android.view.View;
import android.widget.CheckBox;

import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import app.model3.FaceRecord;
import app.util2.ClickUtils;
import dialog.DialogBuilder;

import java.util.Objects;

/**
 * 登录界面点击事件监听
 */
public final class LoginClickListener implements View.OnClickListener {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public final PhoneLoginActivity activity;
    public final int action;

    public LoginClickListener(PhoneLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: activity.finish(); break;
            // Without the agreement box ticked, a consent dialog appears first; its confirm action
            // ticks the box and sends the code, its cancel action only hides it, and its two links
            // open the agreement and privacy pages.
            case 1: {
                if (activity.binding.checkBox.isChecked()) {
                    activity.sendVerificationCode();
                    return;
                }
                FaceRecord options = new FaceRecord();
                options.name = "取消";
                options.label = "同意并登录";
                options.size = 1;
                DialogBuilder dialog = DialogBuilder.newInstance(options);
                dialog.confirmListener = new LoginDialogAction(activity, dialog, 0);
                dialog.cancelListener = new LoginDialogAction(activity, dialog, 1);
                dialog.onAgreementClick = new LoginActionListener(activity, 4);
                dialog.onPrivacyClick = new LoginActionListener(activity, 5);
                activity.showDialog(dialog);
                return;
            }
            case 2: {
                // The request goes through the activity's wxApi, so that field must be set before
                // this click arrives.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                this.activity.wxApi.sendReq(req);
                return;
            }
            case 3: {
                // The login stops here when a click came too soon after the last one.
                if (!ClickUtils.isClickAllowed(v)) {
                    return;
                }
                // A new Tencent instance is created on each allowed click, bound to this activity.
                Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity);
                Objects.requireNonNull(tencent);
                tencent.loginServerSide(activity, "get_simple_userinfo,server_side", null);
                return;
            }
            // Any unlisted code flips the agreement checkbox on every click.
            default: {
                CheckBox checkBox = activity.binding.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
        }
    }
}
