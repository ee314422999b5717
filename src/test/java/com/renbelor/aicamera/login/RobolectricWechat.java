package com.renbelor.aicamera.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.lang.reflect.Field;
import java.util.UUID;

/**
 * The WeChat app on the device under Robolectric (a plain stand-in: WeChat and its sign-in service
 * are not rebuilt): installed, it is the package com.tencent.mm signed with WeChat's certificate, so
 * the real WeChat SDK finds it; its user agrees to each sign-in the app asks for, and its answer
 * starts the app's WXEntryActivity as WeChat does. The start host and the tests call it.
 */
public final class RobolectricWechat {
    public static final String PACKAGE = MMessageActV2.MM_ENTRY_PACKAGE_NAME;

    private RobolectricWechat() {
    }

    /** Installs WeChat, signed with the certificate the SDK checks (read from the SDK). */
    public static void install(Context context) throws ReflectiveOperationException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(context.getPackageManager()).installPackage(wechat);
    }

    /**
     * WeChat's answer to the sign-in request (a SendAuth.Req the SDK sent it): a SendAuth.Resp with
     * a new auth code and the request's state, in the intent for the asking app's WXEntryActivity
     * with the extras the SDK's handleIntent checks (WeChat's token, its package, the checksum).
     */
    public static Intent answer(Intent request) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String app = request.getStringExtra("_mmessage_appPackage");
        String content = request.getStringExtra("_mmessage_content").replace("sendreq", "sendresp");
        int version = request.getIntExtra("_mmessage_sdkVersion", 0);
        return new Intent().setClassName(app, app + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, PACKAGE));
    }
}
