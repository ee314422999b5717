/*
 * Turns a span of text into a link that opens the login screen's privacy policy when tapped, drawn
 * in the paint's link colour with the underline switched off.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbelor.aicamera.login.PhoneLoginActivity;

/**
 * 隐私政策链接点击事件
 */
public class PrivacySpan extends ClickableSpan {
    public final PhoneLoginActivity activity;

    public PrivacySpan(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneLoginActivity activity = this.activity;
        activity.openPrivacyPolicy();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
