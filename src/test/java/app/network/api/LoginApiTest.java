/*
 * Drives the SMS-code, WeChat and QQ sign-in screens and the logout on account settings under
 * Robolectric against a local backend. After each sign-in it checks that the session saved in
 * preferences is one the server still accepts. The helpers turn asynchronous answers into blocking
 * waits: first observes LiveData until a value arrives, nextStarted polls for the next activity an
 * activity launched, and serverKnows asks about a session through the same view-model call the
 * splash uses. signInWithWechat replays a successful WeChat auth answer so a test can begin signed
 * in. Every screen opened through screens is destroyed after each test.
 */
package app.network.api;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.model3.FlagHolder;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.account.InitAccountActivity;
import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.login.PhoneVerifyCodeActivity;
import com.renbelor.aicamera.login.RobolectricWechat;
import com.renbelor.aicamera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import data.result.Outcome;
import data.result.OutcomeImpl;
import dialog.DialogBuilder;
import java.util.concurrent.atomic.AtomicReference;
import loginmodel.GuideViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import prefs.PreferenceStore;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;

/** LoginApi: the sign-in screens and the logout on the account settings screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /**
     * Preference key under which the app keeps the session id; the tests read it to learn what
     * sign-in saved.
     */
    static final String SESSION = "aimc_sp_login_session";

    private BackendServer server;
    /**
     * Collects every screen a test opens, so stop can destroy them all together.
     */
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        screens.destroyAll(); // the login screens leave EventBus
        server.stop();
    }

    static <T> T first(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> seen = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the reference holds the latest value delivered,
        // and the wait ends once it is non-null.
        live.observeForever(seen::set);
        idleUntil(() -> seen.get() != null, "no answer");
        return seen.get();
    }

    /** Whether the server still knows the session, asked the way the splash asks (user/check_login). */
    static boolean serverKnows(String session) throws InterruptedException {
        Outcome<FlagHolder> outcome = first(new GuideViewModel(RuntimeEnvironment.getApplication()).checkToken(session));
        // A true flag means the server still holds the session; logout expects false for the old
        // one.
        return ((OutcomeImpl<FlagHolder>) outcome).value.flag;
    }

    /** WeChat sign-in as the app does it: the login screen is open and WeChat answers WXEntryActivity. */
    static String signInWithWechat(String authCode) throws InterruptedException {
        // The login screen is set up first and destroyed only after the session is saved, so it
        // stays alive while WXEntryActivity handles the answer.
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so the entry activity goes on to exchange the auth
        // code.
        resp.errCode = 0;
        resp.code = authCode;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // A saved session is the only signal that the login request has come back.
        idleUntil(() -> PreferenceStore.getString(SESSION) != null, "no session saved");
        login.destroy();
        return PreferenceStore.getString(SESSION);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is captured in the
        // same call that tests it.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, "no screen started");
        return next[0];
    }

    @Test
    public void smsCodeSignInGoesThroughBothScreens() throws Exception {
        PhoneLoginActivity login = screens.open(PhoneLoginActivity.class, null);
        login.binding.formEditText.setText("13800138000");
        login.binding.checkBox.setChecked(true);
        login.binding.layoutSecond.performClick(); // user/sendVerifyCode

        Intent verify = nextStarted(login);
        assertEquals(PhoneVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        // The verify screen is launched carrying the session id from the send-code step.
        assertNotNull(verify.getStringExtra("key_user_session_id"));

        PhoneVerifyCodeActivity codeScreen = screens.open(PhoneVerifyCodeActivity.class, verify);
        // The code is read from the backend's record of the last SMS sent to that number.
        codeScreen.binding.codeInput.setText(server.getBackend().lastSmsCode("13800138000"));
        codeScreen.binding.layoutRoot.performClick(); // user/login

        assertEquals(InitAccountActivity.class.getName(), nextStarted(codeScreen).getComponent().getClassName());
        // The code screen finishes itself once it moves on, so back does not return to it.
        assertTrue(codeScreen.isFinishing());
        assertTrue(serverKnows(PreferenceStore.getString(SESSION)));
    }

    @Test
    public void wechatSignInSavesTheServersSession() throws Exception {
        // With WeChat made to appear installed, the right-hand button is visible, and the
        // assertion below checks that.
        RobolectricWechat.install(RuntimeEnvironment.getApplication()); // WeChat on the device: its button shows
        PhoneLoginActivity login = screens.open(PhoneLoginActivity.class, null);
        assertTrue(login.binding.imageRight.isShown());
        login.binding.imageRight.performClick(); // the SDK asks WeChat, whose answer starts WXEntryActivity

        // answer builds, from the request the login screen started, the intent that WeChat would
        // send back.
        screens.open(WXEntryActivity.class, RobolectricWechat.answer(nextStarted(login))); // user/login_wx
        idleUntil(() -> PreferenceStore.getString(SESSION) != null, "no session saved");
        assertTrue(serverKnows(PreferenceStore.getString(SESSION)));
    }

    @Test
    public void qqSignInSavesTheServersSession() throws Exception {
        PhoneLoginActivity login = screens.open(PhoneLoginActivity.class, null);
        login.binding.imageLeft.performClick(); // the QQ app answers request 11101 in onActivityResult: user/login_qq

        idleUntil(() -> PreferenceStore.getString(SESSION) != null, "no session saved");
        assertTrue(serverKnows(PreferenceStore.getString(SESSION)));
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        // Signing in first gives the logout a server session to end.
        String session = signInWithWechat("wx-auth-code");
        AccountSettingActivity settings = screens.open(AccountSettingActivity.class, null);
        settings.binding.textView.performClick();
        // Idling commits the confirm dialog's fragment so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder confirm = (DialogBuilder) settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        confirm.binding.confirmButton.performClick(); // user/login_out

        // Logout lands on the login screen, and the session it held is no longer known to the
        // server.
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(serverKnows(session));
    }
}
