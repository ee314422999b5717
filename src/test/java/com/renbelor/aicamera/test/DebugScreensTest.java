/*
 * Drives the debug TestActivity under Robolectric, along with CameraShotTestActivity and
 * OpenGLTestActivity, with a local backend started before and stopped after each test. Each test
 * builds a screen, clicks one of its binding's buttons, and checks the outcome where it lands.
 * Outcomes include a stored preference, the server's user count or SMS codes, a deleted cache
 * file, a started intent, a static Settings2 flag or saved pictures. The trailing comments on the
 * clicks name the action each button stands for.
 */
package com.renbelor.aicamera.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBackend.idleUntil;

import android.content.Intent;
import app.network.api.SignIn;
import app.screen.Settings2;
import com.bumptech.glide.Glide;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import java.io.File;
import java.nio.file.Files;
import loginmodel.GuideViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/** The debug screen (TestActivity) and the camera shot test screen, through their own buttons. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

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
     * Builds and sets up a new TestActivity on each call; tests that click twice use a fresh
     * screen each time.
     */
    private static TestActivity testScreen() {
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @Test
    public void savedBaseUrlIsWhereTheNextRequestGoes() throws Exception {
        // A second server with its own base URL, so each later request can be traced to one server
        // or the other.
        BackendServer other = BackendServer.start(0);
        try {
            TestActivity screen = testScreen();
            assertEquals(server.getBaseUrl(), screen.binding.inputField.getText().toString()); // starts with the one in use
            screen.binding.inputField.setText(other.getBaseUrl());
            screen.binding.cancelButton.performClick(); // "Save base URL"
            // Saving finishes the screen and stores the typed URL under aimc_sp_base_url.
            assertTrue(screen.isFinishing());
            assertEquals(other.getBaseUrl(), PreferenceStore.getString("aimc_sp_base_url"));

            // A code request made afterwards through GuideViewModel must reach only the saved
            // server; the first server keeps no code for that phone.
            new GuideViewModel(RuntimeEnvironment.getApplication()).requestCode("13800000009");
            idleUntil(() -> other.getBackend().lastSmsCode("13800000009") != null, "the request did not reach the saved server");
            assertNull(server.getBackend().lastSmsCode("13800000009"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void clearUserDataDeletesTheSignedInUserOnTheServer() throws Exception {
        // Signing in creates the single user the server holds.
        SignIn.phone(server, "13800000008");
        assertEquals(1, server.getBackend().userCount());
        testScreen().binding.confirmButton.performClick(); // "Clear user data": user/delete
        idleUntil(() -> "清除用户数据成功".equals(ShadowToast.getTextOfLatestToast()), "no success toast");
        assertEquals(0, server.getBackend().userCount());

        // A second screen's clear is refused because the deleted user's session is no longer
        // accepted, and it shows the failure toast.
        testScreen().binding.confirmButton.performClick(); // the session is gone now: the server refuses
        idleUntil(() -> "清除用户数据失败".equals(ShadowToast.getTextOfLatestToast()), "no failure toast");
    }

    @Test
    public void clearImageCacheEmptiesGlidesDiskCacheOffTheMainThread() throws Exception {
        // The app's one Glide, built in whichever test used it first, keeps that test's cache folder; a
        // torn-down Glide would leave the requests of earlier tests' screens with a dead engine.
        File cache = Glide.getPhotoCacheDir(Glide.get(RuntimeEnvironment.getApplication()).getContext());
        // A file written straight into Glide's cache folder; its removal shows the clear reached
        // the disk cache.
        File cached = new File(cache, "cached.0");
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        testScreen().binding.shareButton.performClick(); // "Clear image cache"
        // The test waits instead of asserting at once, since the deletion runs off the main
        // thread.
        idleUntil(() -> !cached.exists(), "disk cache not cleared");
    }

    @Test
    public void clearPreferencesEmptiesTheAppsPreferences() {
        PreferenceStore.putBoolean("aimc_sp_app_tips", true);
        testScreen().binding.editButton.performClick(); // "Clear preferences"
        assertFalse(PreferenceStore.getBoolean("aimc_sp_app_tips", false));
        // Clearing removes every key, the saved base URL included, so it reads back as null.
        assertNull(PreferenceStore.getString("aimc_sp_base_url"));
    }

    @Test
    public void buttonsOpenTheLibraryAndTheCameraShotTestWhichStartsTheCameraWithThePlainDetector() {
        TestActivity screen = testScreen();
        // Checking the box sets Settings2.autoRotate at once.
        screen.binding.checkBox.setChecked(true); // "AI preview"
        assertTrue(Settings2.autoRotate);
        screen.binding.saveButton.performClick(); // "Template library"
        assertEquals(AIMCTemplateLibActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the library leaves the debug screen open, while the camera shot test below
        // finishes it.
        assertFalse(screen.isFinishing());

        screen.binding.deleteButton.performClick(); // "Camera shot test"
        Intent shot = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraShotTestActivity.class.getName(), shot.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Reset first, so the assertion below passes only if the shot screen's button sets the
        // flag.
        Settings2.dismissed = false;
        // The shot screen is built from the same intent the debug screen started.
        CameraShotTestActivity shotScreen = Robolectric.buildActivity(CameraShotTestActivity.class, shot).setup().get();
        shotScreen.binding.button.performClick();
        assertTrue("the plain face detector is not chosen", Settings2.dismissed);
        Intent camera = shadowOf(shotScreen).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(MainCameraActivity.class.getName(), camera.getComponent().getClassName());
        // After its one click the button is disabled and the screen finishes once the camera has
        // started.
        assertFalse(shotScreen.binding.button.isEnabled());
        assertTrue(shotScreen.isFinishing());
    }

    @Test
    public void openGlTestRunsEveryFilterOverEachTestPictureAndSavesTheOriginalBesideTheResult() throws Exception {
        OpenGLTestActivity screen = Robolectric.buildActivity(OpenGLTestActivity.class).setup().get();
        screen.binding.button.performClick();
        java.io.File out = new java.io.File(app.screen.ScreenshotSaver.getScreenshotDir(screen, "opengl_test"));
        // Waits for one saved file per FilterType, each under that type's folderName inside the
        // opengl_test screenshot folder.
        for (filter.FilterType type : filter.FilterType.values()) {
            java.io.File saved = new java.io.File(out, type.folderName + "/sample.png");
            LocalBackend.idleUntil(saved::exists, "nothing saved for " + type);
        }
        // The first filter's saved picture is read back to check its size and layout.
        android.graphics.Bitmap pair = android.graphics.BitmapFactory.decodeFile(new java.io.File(out, filter.FilterType.values()[0].folderName + "/sample.png").getPath());
        assertEquals(128, pair.getWidth()); // the 64 px wide picture, then its filtered copy
        assertEquals(48, pair.getHeight());
        int corner = pair.getPixel(5, 5); // the picture (blue ground) on the left, the GL result beside it
        // Blue above 0xb0 (176) with red below 0x50 (80) at (5, 5) shows that the left half holds
        // the unfiltered test picture.
        assertTrue(android.graphics.Color.blue(corner) > 0xb0 && android.graphics.Color.red(corner) < 0x50);
    }
}
