/*
 * Robolectric tests that drive the account screens with real clicks against a backend started
 * fresh for each test, then check the intents, dialogs, toasts, events and stored values that
 * follow. Each test opens screens through the shared Screens helper, and the @After method tears
 * everything down. Clicks are followed by idling the main looper, because dialogs and started
 * screens are posted there. Results that depend on a network call are awaited with idleUntil,
 * which fails with the given message.
 */
package com.renbelor.aicamera.account;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.camera.flow.WebViewFragment;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.test.TestActivity;
import dialog.DialogBuilder;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import login.LoginOutEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;
import storage.TokenStore;
import user.UserInfo;

/** The account screens reached from the settings menu: settings, logout on error, details, deletion notice and delete, about us. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Preference key that holds the login session; the logout and delete tests write it before
     * opening a screen, and the logout test checks that it is cleared.
     */
    static final String SESSION = "aimc_sp_login_session";

    private BackendServer server;
    /**
     * Records every screen a test opens so that stop can destroy them all.
     */
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        // RxJavaPlugins.reset removes the scheduler handlers set in the countdown test; without
        // it, later tests would keep running their timers on that test's schedulers.
        screens.destroyAll();
        server.stop();
        RxJavaPlugins.reset();
    }

    /** The screen the view's click starts, or null. */
    private static Intent clickStarts(Activity activity, View view) {
        // Idling runs whatever the click posted. getNextStartedActivity consumes the intent, so
        // each call sees only the screens started since the last call, and it returns null when
        // the click started nothing.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        // A null intent throws here, so a click that was expected to open a screen but did not
        // fails the test at this point.
        return intent.getComponent().getClassName();
    }

    /** Checks a MainWebViewActivity intent: title, page and text size. */
    private static void assertWebPage(Intent page, String title, String url, int textSize) {
        assertEquals(MainWebViewActivity.class.getName(), screenOf(page));
        assertEquals(title, page.getStringExtra("key_web_view_title"));
        assertEquals(url, page.getStringExtra("key_web_view_load_url"));
        // The default of -1 matches none of the expected sizes, so a missing extra fails the
        // check.
        assertEquals(textSize, page.getIntExtra("key_web_view_load_text_size", -1));
    }

    public static class LogoutEvents {
        final List<LoginOutEvent> seen = new ArrayList<>();

        @Subscribe
        public void onLoginOut(LoginOutEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void settingsMenuOpensEachOfItsScreens() {
        AccountSettingActivity settings = screens.open(AccountSettingActivity.class);
        // Each click's intent is consumed before the next click, so every assertion sees only the
        // screen its own row started.
        assertEquals(EditAccountActivity.class.getName(), screenOf(clickStarts(settings, settings.binding.fifthLayout)));
        assertEquals(ManagerAccountActivity.class.getName(), screenOf(clickStarts(settings, settings.binding.thirdLayout)));
        assertWebPage(clickStarts(settings, settings.binding.fourthLayout), "Help", "aipaiapp/v1.4/Help/day/", 115);
        assertEquals(FeedbackActivity.class.getName(), screenOf(clickStarts(settings, settings.binding.secondLayout)));
        assertEquals(AboutUsActivity.class.getName(), screenOf(clickStarts(settings, settings.binding.firstLayout)));

        // logout asks first; cancel only closes the question
        assertNull(clickStarts(settings, settings.binding.textView));
        DialogBuilder confirm = (DialogBuilder) settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        assertEquals("Log out of this account?", confirm.binding.descriptionText.getText().toString());
        confirm.binding.cancelButton.performClick();
        // Idling lets the dismiss transaction run; without it, the fragment would still be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder"));
        assertFalse(settings.isFinishing());

        // finish sets the finishing flag at once, so no idle is needed before the check.
        settings.binding.imageView.performClick(); // back
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutThatFailsStillSignsOutAndTellsTheApp() throws Exception {
        // The stored session gives logout something to clear.
        PreferenceStore.put(SESSION, "a-session");
        // The server is stopped before the screen opens, so the logout request cannot reach it.
        server.stop(); // the request fails: nothing answers
        LogoutEvents events = new LogoutEvents();
        // The bus is global, so the subscriber is removed in finally; a failed assertion must not
        // leave it registered for later tests.
        EventBus.getDefault().register(events);
        try {
            AccountSettingActivity settings = screens.open(AccountSettingActivity.class);
            settings.binding.textView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogBuilder confirm = (DialogBuilder) settings.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
            confirm.binding.confirmButton.performClick(); // user/login_out

            // The failed request completes off the main thread, so the test polls until the screen
            // finishes.
            idleUntil(settings::isFinishing, "settings still open");
            assertNull(PreferenceStore.getString(SESSION));
            // Exactly one event is sent, even though the request failed.
            assertEquals(1, events.seen.size());
            assertEquals(PhoneLoginActivity.class.getName(), screenOf(shadowOf(settings).getNextStartedActivity()));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void accountDetailsShowTheStoredUserAndLeadToTheDeletionNotice() {
        UserInfo user = new UserInfo();
        user.nickname = "Lin";
        user.account = "13800138000";
        user.detail = "likes mountains";
        user.gender = 2;
        // The stored user is what the details screen reads when it is created, so it must be saved
        // before the screen opens.
        TokenStore.saveUser(user);

        ManagerAccountActivity details = screens.open(ManagerAccountActivity.class);

        assertEquals("Lin", details.binding.titleView.getText().toString());
        assertEquals("Account: 13800138000", details.binding.captionView.getText().toString());
        assertEquals("likes mountains", details.binding.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, details.binding.imageOne.getVisibility());
        // Compares the resource ids the drawables were created from, not pixels.
        assertEquals(R.mipmap.ic_level_2_badge, shadowOf(details.binding.imageOne.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.app_user_info_gender_girl_border,
                shadowOf(details.binding.imageOne.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_avatar_level_2, shadowOf(details.binding.imageTwo.getDrawable()).getCreatedFromResId());
        assertEquals(DeleteAccountTipsActivity.class.getName(), screenOf(clickStarts(details, details.binding.rootLayout)));
    }

    @Test
    public void deletionNoticeHoldsConfirmForTheCountdown() {
        TestScheduler clock = new TestScheduler();
        // Observable.interval defaults to the computation scheduler; handing it a TestScheduler
        // lets the test step the countdown. Trampoline makes IO work run at once on the calling
        // thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // Observable.interval's timer
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        DeleteAccountTipsActivity tips = screens.open(DeleteAccountTipsActivity.class);
        // triggerActions runs only the work that is due at time zero, which is the first tick; the
        // label then reads 10 s.
        clock.triggerActions(); // the first tick, at once
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment page = (WebViewFragment) tips.getSupportFragmentManager().findFragmentById(R.id.fragmentView);
        assertEquals("aipaiapp/v1.4/Logoff/day/", page.getArguments().getString("key_web_view_load_url"));
        assertFalse(tips.binding.subtitleView.isEnabled());
        assertEquals("Confirm (10 s)", tips.binding.subtitleView.getText().toString());

        // Eight more seconds leave 10 - 8 = 2, and the button is still disabled.
        clock.advanceTimeBy(8, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.binding.subtitleView.isEnabled());
        assertEquals("Confirm (2 s)", tips.binding.subtitleView.getText().toString());

        // At 10 s the countdown ends: the button is enabled and the label drops its count.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tips.binding.subtitleView.isEnabled());
        assertEquals("Confirm", tips.binding.subtitleView.getText().toString());
        assertEquals(DeleteAccountActivity.class.getName(), screenOf(clickStarts(tips, tips.binding.subtitleView)));
    }

    @Test
    public void deleteAccountRefusedByTheServerShowsTheFailure() throws Exception {
        // The server answers 1001 for a session it does not know, which is how the failure is
        // produced.
        PreferenceStore.put(SESSION, "a-session-the-server-does-not-know");
        DeleteAccountActivity delete = screens.open(DeleteAccountActivity.class);
        // Clears toasts shown while opening the screen, so the poll below only sees the toast from
        // the delete attempt.
        ShadowToast.reset();

        delete.binding.titleView.performClick(); // user/delete, answered 1001

        idleUntil(() -> ShadowToast.getLatestToast() != null, "no toast");
        assertEquals("Deleting the account failed", ShadowToast.getTextOfLatestToast());
        // On failure no screen is started and this screen stays open.
        assertNull(shadowOf(delete).getNextStartedActivity());
        assertFalse(delete.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersionItsPagesAndTheHiddenTestEntry() {
        AboutUsActivity about = screens.open(AboutUsActivity.class);
        assertEquals("AI Camera V1.0", about.binding.textTitle.getText().toString());
        assertWebPage(clickStarts(about, about.binding.layoutBottom), "User Agreement", "aipaiapp/v1.4/UserAgreement/day/", 50);
        assertWebPage(clickStarts(about, about.binding.layoutMiddle), "Privacy Policy", "aipaiapp/v1.4/UserPrivacy/day/", 50);
        assertWebPage(clickStarts(about, about.binding.layoutSide), "Version", "aipaiapp/v1.4/Version/day/", 50);

        assertEquals(View.GONE, about.binding.layoutTop.getVisibility());
        // All the taps happen at the same moment in the test. Seven leave the row hidden; only the
        // eighth shows it.
        for (int tap = 1; tap <= 7; tap++) {
            about.binding.imagePhoto.performClick();
        }
        assertEquals(View.GONE, about.binding.layoutTop.getVisibility());
        about.binding.imagePhoto.performClick(); // the eighth quick tap
        assertEquals(View.VISIBLE, about.binding.layoutTop.getVisibility());

        Intent test = clickStarts(about, about.binding.layoutTop);
        assertEquals(TestActivity.class.getName(), screenOf(test));
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so the test screen replaces the
        // whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, test.getFlags());
    }
}
