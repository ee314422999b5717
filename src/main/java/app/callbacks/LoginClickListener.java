package app.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.model3.FaceRecord;
import dialog.DialogBuilder;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Objects;

/**
 * 登录界面点击事件监听
 */
public final class LoginClickListener implements View.OnClickListener {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public final PhoneLoginActivity activity;
    public final int action;

    /**
     * action picks the behaviour. 0 closes, 1 sends the code, 2 starts the wxApi auth, 3 starts
     * the QQ login, and any other value toggles the agreement box.
     */
    public LoginClickListener(PhoneLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: activity.finish(); break;
            case 1: {
                PhoneLoginActivity activity1 = this.activity;
                // The code is sent only when the agreement box is already checked. Otherwise a
                // consent dialog is built. Its confirm button checks the box and sends the code,
                // and its cancel button only hides it.
                if (activity1.binding.checkBox.isChecked()) {
                    activity1.sendVerificationCode();
                    return;
                }
                FaceRecord options = new FaceRecord();
                options.cancelText = "取消";
                options.confirmText = "同意并登录";
                options.type = 1;
                DialogBuilder dialog = DialogBuilder.newInstance(options);
                dialog.onConfirm = new LoginDialogAction(activity1, dialog, 0);
                dialog.onCancel = new LoginDialogAction(activity1, dialog, 1);
                dialog.onAgreementClick = new LoginActionListener(activity1, 4);
                dialog.onPrivacyClick = new LoginActionListener(activity1, 5);
                activity1.removeDialog(dialog);
                return;
            }
            case 2: {
                SendAuth.Req req = new SendAuth.Req();
                // The auth response carries back the same state string.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                this.activity.wxApi.sendReq(req);
                return;
            }
            case 3: {
                PhoneLoginActivity activity2 = this.activity;
                // The login stops here when g_2.z(v) returns false.
                if (!androidx.appcompat.widget.g_2.z(v)) {
                    return;
                }
                qb.c_2 tencent;
                // Locking on the class means qb.c_2.b is created or swapped by one caller at a
                // time. An instance holding a different app id is released through b() and
                // replaced.
                synchronized (qb.c_2.class) {
                    ob.d_2.a = activity2.getApplicationContext();
                    nb.a_2.f("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + QQ_APP_ID);
                    qb.c_2 current = qb.c_2.b;
                    if (current == null) {
                        qb.c_2.b = new qb.c_2(QQ_APP_ID, activity2);
                    } else {
                        String currentAppId = current.a.b.a;
                        nb.a_2.f("openSDK_LOG.Tencent", "getAppId() appid =" + currentAppId);
                        if (!QQ_APP_ID.equals(currentAppId)) {
                            qb.c_2.b.b();
                            qb.c_2.b = new qb.c_2(QQ_APP_ID, activity2);
                        }
                    }
                    // When this check fails, tencent stays null and requireNonNull below throws
                    // NullPointerException, which ends the click.
                    if (!qb.c_2.a(activity2, QQ_APP_ID)) {
                        tencent = null;
                    } else {
                        ob.e_2.b(activity2, QQ_APP_ID);
                        nb.a_2.f("openSDK_LOG.Tencent", "createInstance()  -- end");
                        tencent = qb.c_2.b;
                    }
                }
                Objects.requireNonNull(tencent);
                nb.a_2.f("openSDK_LOG.Tencent",
                        "loginServerSide() with activity, scope = get_simple_userinfo,server_side");
                ib.i_2 auth = tencent.a;
                Objects.requireNonNull(auth);
                nb.a_2.f("openSDK_LOG.QQAuth", "login()");
                nb.a_2.f("openSDK_LOG.QQAuth", "-->login activity: " + activity2);
                String packageName = activity2.getApplicationContext().getPackageName();
                PackageManager packageManager = activity2.getPackageManager();
                try {
                    String sourceDir = null;
                    // Finds this app's own APK path so the channelNo property can be read from it.
                    Iterator<ApplicationInfo> iterator = packageManager.getInstalledApplications(128).iterator();
                    while (iterator.hasNext()) {
                        ApplicationInfo applicationInfo = iterator.next();
                        if (packageName.equals(applicationInfo.packageName)) {
                            sourceDir = applicationInfo.sourceDir;
                            break;
                        }
                    }
                    if (sourceDir != null) {
                        File file = new File(sourceDir);
                        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
                        String str = null;
                        try {
                            byte[] bArr = ob.b_2.a(randomAccessFile);
                            if (bArr != null) {
                                ob.b_2.b_3 properties = new ob.b_2.b_3(null);
                                properties.a(bArr);
                                str = properties.a.getProperty("channelNo");
                            }
                        } finally {
                            randomAccessFile.close();
                        }
                        // A non-empty channel number takes the OEM login with kb.a_2.e set. A
                        // missing path, an empty value or any thrown error falls through to the
                        // plain login below with kb.a_2.e cleared.
                        if (!TextUtils.isEmpty(str)) {
                            nb.a_2.h("openSDK_LOG.QQAuth", "-->login channelId: " + str);
                            nb.a_2.f("openSDK_LOG.QQAuth", "loginWithOEM");
                            kb.a_2.e = true;
                            kb.a_2.c = str.equals("") ? "null" : str;
                            kb.a_2.b = str.equals("") ? "null" : str;
                            kb.a_2.d = "null";
                            auth.a.c(activity2, "get_simple_userinfo,server_side", null, false, null, false);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    nb.a_2.d("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
                    th.printStackTrace();
                }
                nb.a_2.b("openSDK_LOG.QQAuth", "-->login channelId is null ");
                kb.a_2.e = false;
                // Same scope and call as the OEM path. Only the kb.a_2 fields differ.
                auth.a.c(activity2, "get_simple_userinfo,server_side", null, false, null, false);
                return;
            }
            default: {
                PhoneLoginActivity activity3 = this.activity;
                CheckBox checkBox = activity3.binding.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
        }
    }
}
