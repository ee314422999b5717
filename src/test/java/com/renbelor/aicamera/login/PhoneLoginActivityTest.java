/*
 * Exercises PhoneLoginActivity against a fresh local backend in each test. It opens the screen
 * through Screens, sets the consent box, types the phone number and taps the send button, then
 * checks what follows: the started intent, a toast, a dialog, the countdown text and the SMS code
 * the server recorded. The way in from the camera's Mine tab and the agreement links are covered
 * too. Tear-down destroys the opened screens, resets the RxJava hooks and stops the server, in
 * that order.
 */
package com.renbelor.aicamera.login;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.main.MainUserPagerActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import dialog.DialogBuilder;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;

/** The phone login screen: the way in from the camera, asking the stand-in for an SMS code, and the agreement consent. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Eleven digits, the length at which the send button is enabled.
     */
    private static final String PHONE = "13800138000";

    private BackendServer server;
    /**
     * Keeps every screen opened through it, so the tear-down can destroy them all.
     */
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        screens.destroyAll(); // the login screens leave EventBus
        // One test swaps the computation scheduler for a TestScheduler; without the reset, later
        // timers would run on a clock that nothing advances.
        RxJavaPlugins.reset();
        server.stop();
    }

    private PhoneLoginActivity login() {
        // Opened through screens, so the tear-down destroys it.
        return screens.open(PhoneLoginActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so polling picks up only screens
     * started since the last look. The array lets the lambda keep what it found.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, "no screen started");
        return next[0];
    }

    private static DialogBuilder dialog(PhoneLoginActivity login) {
        // Idling runs the pending fragment transaction, so a dialog that has just been shown can
        // be found; null means there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogBuilder) login.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
    }

    /** Clicks the link of text that starts at the given character. */
    private static void clickLink(TextView view, int at) {
        // Only spans that cover the character at the given index count, and exactly one must.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);
    }

    private static void assertWebPage(Activity from, String title, String path) {
        // Takes the next started intent, so each call checks one page opening in turn.
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("key_web_view_title"));
        assertEquals(path, page.getStringExtra("key_web_view_load_url"));
    }

    @Test
    public void theMineTabOpensTheLoginScreenUntilSignedInThenTheMinePage() throws Exception {
        PreferenceStore.putBoolean("aimc_sp_guide_tips", true); // the camera guide was seen, so the tabs answer
        MainCameraActivity camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get(); // left open (CameraX teardown)
        while (shadowOf(camera).getNextStartedActivity() != null) { /* forget what the camera opened itself */ }

        // Not signed in yet, so the Mine tab sends the user to the login screen.
        camera.binding.myTab.performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(camera).getComponent().getClassName());

        login(); // signed in with WeChat, which answers WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is a successful WeChat auth, so the code is exchanged for a session.
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The session is saved asynchronously; once it is there, the Mine tab behaves as signed
        // in.
        idleUntil(() -> PreferenceStore.getString("aimc_sp_login_session") != null, "no session saved");

        camera.binding.myTab.performClick();
        assertEquals(MainUserPagerActivity.class.getName(), nextStarted(camera).getComponent().getClassName());
    }

    @Test
    public void onlyAnElevenDigitNumberCanAskAndTheCodeScreenGetsThePhoneAndTheSmsSession() throws Exception {
        PhoneLoginActivity login = login();
        // Consent given first, so the button's state depends only on the number.
        login.binding.checkBox.setChecked(true);
        assertFalse(login.binding.layoutSecond.isEnabled());
        // Ten digits are one too few: the button stays disabled.
        login.binding.formEditText.setText("1380013800");
        assertFalse(login.binding.layoutSecond.isEnabled());
        login.binding.formEditText.setText(PHONE);
        assertTrue(login.binding.layoutSecond.isEnabled());

        login.binding.layoutSecond.performClick(); // user/sendVerifyCode

        Intent verify = nextStarted(login);
        assertEquals(PhoneVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(PHONE, verify.getStringExtra("key_phone_number"));
        assertTrue(verify.hasExtra("key_phone_verify_code"));
        // The code screen receives a non-empty SMS session id from the server's answer.
        assertFalse(verify.getStringExtra("key_user_session_id").isEmpty());
        assertNotNull(server.getBackend().lastSmsCode(PHONE));
    }

    @Test
    public void askingAgainTooSoonShowsTheServersMessageAndA60SecondCountdown() throws Exception {
        server.getBackend().settings().set("sms_interval_ms", "60000"); // a second ask is surely too soon, however slow the machine
        PhoneLoginActivity login = login();
        login.binding.checkBox.setChecked(true);
        login.binding.formEditText.setText(PHONE);
        login.binding.layoutSecond.performClick();
        nextStarted(login); // the first code went out
        // Installed after the first send, so only the countdown started by the second send runs on
        // this clock, and only when the test moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);

        login.binding.layoutSecond.performClick(); // within the stand-in's interval: it answers 1002

        String first = login.getString(R.string.verify_code_resend_countdown, "60");
        idleUntil(() -> {
            // triggerActions runs what is due at the clock's current time without moving it, so
            // the countdown's first tick shows 60.
            clock.triggerActions();
            return first.equals(login.binding.textThird.getText().toString());
        }, "no countdown");
        assertEquals("获取验证码太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.binding.layoutSecond.isEnabled());
        login.binding.formEditText.setText(PHONE); // retyping does not cut the countdown short
        assertFalse(login.binding.layoutSecond.isEnabled());

        // 58 s later the countdown reads 60 − 58 = 2 and the button is still off.
        clock.advanceTimeBy(58, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.verify_code_resend_countdown, "2"),
                login.binding.textThird.getText().toString());
        assertFalse(login.binding.layoutSecond.isEnabled());

        // At 59 s in all, the button is on again and its text is back to the start label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.binding.layoutSecond.isEnabled());
        assertEquals(login.getString(R.string.common_start), login.binding.textThird.getText().toString());
    }

    @Test
    public void aNumberTheServerRefusesShowsItsMessageAndStaysOnTheScreen() throws Exception {
        PhoneLoginActivity login = login();
        login.binding.checkBox.setChecked(true);
        login.binding.formEditText.setText("23800138000"); // 11 digits, but no mainland mobile number: 1013

        login.binding.layoutSecond.performClick();

        idleUntil(() -> "暂不支持该号码，请使用中国大陆手机号".equals(ShadowToast.getTextOfLatestToast()), "no toast");
        // No code screen was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.common_start), login.binding.textThird.getText().toString());
        assertTrue(login.binding.layoutSecond.isEnabled());
    }

    @Test
    public void whenTheServerCannotBeReachedTheRetryDialogAsksAgain() throws Exception {
        // The port is kept so that the new server comes back at the address the app already uses.
        int port = server.getPort();
        server.stop();
        PhoneLoginActivity login = login();
        login.binding.checkBox.setChecked(true);
        login.binding.formEditText.setText(PHONE);

        login.binding.layoutSecond.performClick();

        idleUntil(() -> dialog(login) != null, "no retry dialog");
        DialogBuilder retry = dialog(login);
        assertEquals(login.getString(R.string.wrong_verify_code_tips),
                retry.binding.descriptionText.getText().toString());
        server = BackendServer.start(port); // back online
        // Confirm sends the request again, now to the restarted server.
        retry.binding.confirmButton.performClick();

        assertEquals(PhoneVerifyCodeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNotNull(server.getBackend().lastSmsCode(PHONE));
    }

    @Test
    public void withoutConsentTheDialogAsksAndConfirmingChecksTheBoxAndSends() throws Exception {
        PhoneLoginActivity login = login();
        // The consent box is left unchecked.
        login.binding.formEditText.setText(PHONE);

        login.binding.layoutSecond.performClick();

        DialogBuilder consent = dialog(login);
        assertNotNull(consent);
        // Gives a wrongly sent request 200 ms to reach the server before checking that it got
        // none.
        Thread.sleep(200);
        assertNull(server.getBackend().lastSmsCode(PHONE));
        // Confirming checks the box and sends, which the next asserts show.
        consent.binding.confirmButton.performClick();
        assertTrue(login.binding.checkBox.isChecked());
        assertEquals(PhoneVerifyCodeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNotNull(server.getBackend().lastSmsCode(PHONE));
    }

    @Test
    public void theAgreementLinksOfTheScreenAndOfTheConsentDialogOpenTheWebPages() throws Exception {
        PhoneLoginActivity login = login();
        String agreement = login.getString(R.string.common_user_protocol);
        String privacy = login.getString(R.string.login_privacy_policy);
        // The first link starts right after the lead-in text. The second starts one character
        // after the agreement's end: with a lead-in of 7 and an agreement of 6 characters, 7 + 6 +
        // 1 = 14.
        int first = login.getString(R.string.login_user_agreement).length();
        int second = first + agreement.length() + 1;

        clickLink(login.binding.textFirst, first);
        assertWebPage(login, agreement, "exampleapp/v1.4/UserAgreement/day/");
        clickLink(login.binding.textFirst, second);
        assertWebPage(login, privacy, "exampleapp/v1.4/UserPrivacy/day/");

        login.binding.formEditText.setText(PHONE);
        login.binding.layoutSecond.performClick();
        TextView dialogText = dialog(login).binding.descriptionText;
        Spanned text = (Spanned) dialogText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // getSpans gives no order, so the earlier start is taken as the agreement and the later as
        // the privacy policy.
        int agreementAt = Math.min(text.getSpanStart(links[0]), text.getSpanStart(links[1]));
        int privacyAt = Math.max(text.getSpanStart(links[0]), text.getSpanStart(links[1]));
        clickLink(dialogText, agreementAt);
        assertWebPage(login, agreement, "exampleapp/v1.4/UserAgreement/day/");
        clickLink(dialogText, privacyAt);
        assertWebPage(login, privacy, "exampleapp/v1.4/UserPrivacy/day/");
    }
}
