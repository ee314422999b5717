/*
 * Drives the SMS code screen under Robolectric against a local backend that each test starts and
 * tears down. Helpers can sign the phone up through the login API, then open the login screen,
 * send a code from it and open the code screen with the intent that login started. Tests type
 * codes box by box and tap only enabled views. They cover a wrong code, a retry after the server
 * stopped answering, the resend countdown on a swapped Rx computation scheduler, and the login and
 * logout events that close or change other screens.
 */
package com.renbelor.aicamera.login;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.api.ApiManager;
import app.network.api.TemplateLibFiltrateRequest;
import api.ApiParameterList;
import api.RequestParams;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.account.InitAccountActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.common.utils.view.VerificationCodeView;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import com.renbelor.network.bean.RequestResult;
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
import prefs.PreferenceStore;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;

/** The SMS code screen: entering the code, resending it, and the events that close the login screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyCodeActivityTest {

    /**
     * Used to send and log in, and as the key for reading the backend's last SMS code; the code
     * screen shows it masked, keeping the first three and last four digits ("138****8000").
     */
    static final String PHONE = "13800138000";
    /**
     * Preference key of the app's login session: it stays null after a failed login and is set
     * once a login succeeds.
     */
    static final String SESSION = "aimc_sp_login_session";

    /**
     * Reassigned when the first test restarts the server, so teardown stops whichever instance is
     * current.
     */
    private BackendServer server;
    /**
     * Tracks the screens opened through it so teardown can destroy them.
     */
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        // Screens go first, while the server is still up.
        screens.destroyAll(); // the screens leave EventBus
        server.stop();
        // Drops the computation scheduler handler the countdown test installs; without this, later
        // tests would keep the TestScheduler and timed Rx work would never fire.
        RxJavaPlugins.reset();
    }

    /**
     * Polls until the activity's shadow reports a started intent; the one-slot array lets the
     * lambda hand back the intent it found, because a lambda cannot assign a local variable.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, "no screen started");
        return next[0];
    }

    /** A tap: unlike performClick alone, it needs the view enabled. */
    private static void tap(View view) {
        // performClick alone fires even on a disabled view, so a test could pass through a button
        // no user can press.
        assertTrue("tapped a disabled view", view.isEnabled());
        view.performClick();
    }

    /** Types the code digit by digit into the boxes of the code view. */
    private static void type(VerificationCodeView boxes, String code) {
        // Box i gets character i. A code longer than the number of child boxes gives a null child
        // and a NullPointerException.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The phone signs up once (the stand-in's sms code through the LoginApi), so it is a registered user from then on. */
    private void registerPhone() throws InterruptedException {
        // Sends a code for the phone, reads the code the backend recorded, then logs in with it
        // and the session id from the send result, all as blocking calls.
        TemplateLibFiltrateRequest request = new TemplateLibFiltrateRequest();
        ApiParameterList send = new ApiParameterList();
        send.addParameter("phone", PHONE);
        RequestParams p = request.buildRequest(send, null);
        RequestResult<SendVerifyCodeResult> sent =
                ApiManager.getInstance().getLoginApi().sendVerifyCode(p.bodyParts, p.stringParts).blockingFirst();
        ApiParameterList code = new ApiParameterList();
        code.addParameter("num", server.getBackend().lastSmsCode(PHONE));
        ApiParameterList extras = new ApiParameterList();
        extras.addParameter("session_id", sent.getData().getSessionId());
        RequestParams q = request.buildRequest(code, extras);
        ApiManager.getInstance().getLoginApi().loginWithPhone(q.bodyParts, q.stringParts).blockingFirst();
        Thread.sleep(1100); // the stand-in refuses a second code within a second
    }

    /** The login screen sends the code and opens the code screen, as the user gets there. */
    private PhoneVerifyCodeActivity codeScreenFrom(PhoneLoginActivity login) throws InterruptedException {
        // Phone and checkbox are set before the tap; tap fails the test if the send button is not
        // enabled by then.
        login.binding.formEditText.setText(PHONE);
        login.binding.checkBox.setChecked(true);
        tap(login.binding.layoutSecond); // user/sendVerifyCode
        // The intent the login screen started is reused, so the code screen gets the same extras
        // as in the app.
        return screens.open(PhoneVerifyCodeActivity.class, nextStarted(login));
    }

    @Test
    public void aWrongCodeIsMarkedAndAfterANetworkErrorTheRetrySignsTheRegisteredUserIn() throws Exception {
        // Registered first, so the later successful login must not lead to account setup.
        registerPhone();
        // A stale stored user, so the end can check that the login leaves this key empty.
        PreferenceStore.put("aimc_sp_user_info", "{\"nickname\":\"stale\"}");
        PhoneVerifyCodeActivity codeScreen = codeScreenFrom(screens.open(PhoneLoginActivity.class, null));
        assertEquals("Code sent to 138****8000", codeScreen.binding.textTwo.getText().toString());
        String code = server.getBackend().lastSmsCode(PHONE);
        // Box height before the error state, compared once the error styling has been applied.
        int boxHeight = codeScreen.binding.codeInput.getChildAt(0).getHeight();

        // Changes only the first digit: "4821" becomes "0821", and "0715" becomes "1715". The
        // wrong code always has the same length and always differs.
        type(codeScreen.binding.codeInput, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        tap(codeScreen.binding.layoutRoot); // user/login: 1003
        idleUntil(() -> codeScreen.binding.textFour.length() > 0, "no error hint");
        assertEquals(codeScreen.getString(R.string.mall_phone_login_error_hint), codeScreen.binding.textFour.getText().toString());
        assertEquals(View.VISIBLE, codeScreen.binding.textFour.getVisibility());
        View firstBox = codeScreen.binding.codeInput.getChildAt(0);
        assertEquals(R.drawable.verify_code_error, shadowOf(firstBox.getBackground()).getCreatedFromResId());
        // Runs pending main-thread work, such as a relayout from the new background, before the
        // heights are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the error state resized the boxes", boxHeight, firstBox.getHeight());
        // After a wrong code, the code view is emptied and no session is stored.
        assertEquals("", codeScreen.binding.codeInput.getResult());
        assertNull(PreferenceStore.getString(SESSION));

        // With the server down, the next login gets no answer, which should bring up the retry
        // dialog.
        server.stop();
        type(codeScreen.binding.codeInput, code);
        tap(codeScreen.binding.layoutRoot); // no answer
        DialogBuilder[] retry = new DialogBuilder[1];
        idleUntil(() -> (retry[0] = (DialogBuilder) codeScreen.getSupportFragmentManager().findFragmentByTag("DialogBuilder")) != null,
                "no retry dialog");
        assertEquals("重新登录", retry[0].binding.confirmButton.getText().toString());

        // restart returns a new server object, kept in the field so teardown stops it; the code
        // screen still holds the session from the first send.
        server = server.restart();
        tap(retry[0].binding.confirmButton); // user/login again, with the same SMS session
        // Success is judged by the stored session, then by the screen closing.
        idleUntil(() -> PreferenceStore.getString(SESSION) != null, "no session saved");
        assertTrue(codeScreen.isFinishing());
        assertNull("the stored user is not refreshed", PreferenceStore.getString("aimc_sp_user_info"));
        // A registered user starts no further screen; compare the unregistered phone in the
        // countdown test, which goes to InitAccountActivity.
        assertNull("a registered user set up again", shadowOf(codeScreen).getNextStartedActivity());
    }

    @Test
    public void theResendButtonCountsDownSixtySecondsThenTextsANewCodeThatSignsIn() throws Exception {
        // Installed before the screen opens, so the countdown's timer runs on this clock and
        // advances only when the test moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PhoneVerifyCodeActivity codeScreen = codeScreenFrom(screens.open(PhoneLoginActivity.class, null));
        TextView resend = codeScreen.binding.textThree;

        // Runs the work due at time zero; idling the main looper then delivers the first tick to
        // the label.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60 s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // 60 − 58 leaves "2 s". One more second already shows the retrieve text, so the label
        // switches back at 59 s elapsed.
        clock.advanceTimeBy(58, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(codeScreen.getString(R.string.retrieve_verify_code), resend.getText().toString());

        // Kept to show that the resend produced a different code.
        String firstCode = server.getBackend().lastSmsCode(PHONE);
        Thread.sleep(1100); // the stand-in refuses a second code within a second
        tap(resend); // user/sendVerifyCode
        // The resend request is asynchronous, so each poll also fires due timer work; the label
        // returns to "60 s" only once a new countdown has started.
        idleUntil(() -> {
            clock.triggerActions();
            return "60 s".equals(resend.getText().toString());
        }, "the countdown did not restart");
        assertFalse(resend.isEnabled());
        String newCode = server.getBackend().lastSmsCode(PHONE);
        assertNotEquals(firstCode, newCode);

        type(codeScreen.binding.codeInput, newCode);
        tap(codeScreen.binding.layoutRoot); // user/login
        // This phone was never registered, so logging in opens account setup.
        assertEquals(InitAccountActivity.class.getName(), nextStarted(codeScreen).getComponent().getClassName());
    }

    @Test
    public void signingInClosesBothLoginScreensAndSigningOutReachesTheCamera() throws Exception {
        // Registered, so the login closes the screens instead of opening account setup.
        registerPhone();
        // left open: its teardown needs a CameraX implementation; its first-run guide is another job's
        PreferenceStore.putBoolean("aimc_sp_guide_tips", true);
        MainCameraActivity camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        PhoneLoginActivity login = screens.open(PhoneLoginActivity.class, null);
        PhoneVerifyCodeActivity codeScreen = codeScreenFrom(login);

        type(codeScreen.binding.codeInput, server.getBackend().lastSmsCode(PHONE));
        tap(codeScreen.binding.layoutRoot); // user/login
        // The code screen closes on login; the login screen finishing as well shows it received
        // the login event.
        idleUntil(codeScreen::isFinishing, "code screen still open");
        assertTrue("the login screen missed the login event", login.isFinishing());

        // the camera's "mine" tab is lit (as on the mine page); signing out must bring quick take back
        camera.binding.mineText.setTextColor(camera.getColor(R.color.viewfinder_tab_selected));
        AccountSettingActivity settings = screens.open(AccountSettingActivity.class, null);
        tap(settings.binding.textView);
        // Commits the confirm dialog fragment so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder confirm = (DialogBuilder) settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        tap(confirm.binding.confirmButton); // user/login_out
        idleUntil(settings::isFinishing, "still signed in");
        shadowOf(Looper.getMainLooper()).idle();
        // The lit tab colour going back to colorAccent shows the still-open camera handled the
        // logout event.
        assertEquals("the camera missed the logout event",
                camera.getColor(R.color.colorAccent), camera.binding.mineText.getCurrentTextColor());
    }
}
