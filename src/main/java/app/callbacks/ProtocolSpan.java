/*
 * Turns a span of text into a link that opens the login screen's user agreement when tapped, drawn
 * in the paint's link colour with the underline switched off.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbelor.aicamera.login.PhoneLoginActivity;

/**
 * 协议链接点击事件
 */
public class ProtocolSpan extends ClickableSpan {
    public final PhoneLoginActivity activity;

    public ProtocolSpan(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneLoginActivity activity = this.activity;
        activity.openUserAgreement();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
