/*
 * Registers the app with the login screen's WeChat API each time a broadcast reaches this
 * receiver, using the activity's wxApi, so that field must be set before any broadcast arrives.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbelor.aicamera.login.PhoneLoginActivity;

/**
 * 微信注册广播接收器
 */
public class WechatRegisterReceiver extends BroadcastReceiver {
    public final PhoneLoginActivity activity;

    public WechatRegisterReceiver(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
