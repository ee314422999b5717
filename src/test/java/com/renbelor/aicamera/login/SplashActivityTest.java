/*
 * Starts SplashActivity against a local backend and checks which screen it opens and what it
 * stores. next lets 200 ms of main-looper time pass. It then polls up to 200 times, sleeping 25 ms
 * and idling the looper each round (about 5 s in all), until the splash finishes, and returns the
 * intent it started.
 */
package com.renbelor.aicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.tips.AppTipsActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fails with "splash still open" if the splash has not finished after the polling; otherwise
     * the intent returned is the screen it went on to.
     */
    private static Intent next(SplashActivity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("splash still open", splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartSavesThePackagesAndOpensTheTips() throws Exception {
        // With no tips flag or session set by the test, the splash opens the tips and saves the
        // photo packages.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(AppTipsActivity.class.getName(), next(splash).getComponent().getClassName());
        assertNotNull(PreferenceStore.getString("aimc_sp_photo_packages"));
    }

    @Test
    public void aSessionTheServerDoesNotKnowIsClearedAndTheSeenTipsLeadToTheCamera() throws Exception {
        // Tips already seen plus a session the server does not know: the splash clears that
        // session and goes to the camera.
        PreferenceStore.putBoolean("aimc_sp_app_tips", true);
        PreferenceStore.putString("aimc_sp_login_session", "unknown-session");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainCameraActivity.class.getName(), next(splash).getComponent().getClassName());
        assertNull(PreferenceStore.getString("aimc_sp_login_session"));
    }
}
