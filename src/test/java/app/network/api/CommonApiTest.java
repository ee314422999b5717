/*
 * Drives the app's common server calls end to end against a local backend that is started before
 * each test and stopped after it. Each test works through real screens or app objects, waits on
 * the main looper with idleUntil, and then checks the result or what the server holds. The camera
 * screen is built with the first-run guide marked as shown. Other screens are opened through
 * Screens, which destroys them before the server stops.
 */
package app.network.api;

import static server.LocalBackend.idleUntil;
import static app.network.api.LoginApiTest.serverKnows;
import static app.network.api.LoginApiTest.signInWithWechat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.listeners.ActivityTaskCallback;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import app.model.DetectResult;
import app.model.PoseRequest;
import app.pose.PoseAnalyzer;
import app.pose.RecommendRequestTask;
import com.renbelor.aicamera.account.DeleteAccountActivity;
import com.renbelor.aicamera.account.FeedbackActivity;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.network.bean.AiGuideResult;
import dialog.DialogBuilder;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;
import model.BitmapEntry;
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

/** CommonApi: version check, feedback picture upload, account deletion and the portrait recommendation. */
@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    private BackendServer server;
    /**
     * Records the screens opened with open() so that stop() can destroy every one of them.
     */
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        // Tests take the base URL and the backend's data from this instance.
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        // Screens are destroyed first, while the server they talked to is still running.
        screens.destroyAll();
        server.stop();
    }

    /** The camera screen; left open, as its teardown needs a CameraX implementation. */
    private static MainCameraActivity camera() {
        // The first-run guide (popups over the tabs) is another job's; a popup left showing can
        // still get a layout pass after Robolectric has reset the app for the next test.
        PreferenceStore.putBoolean("aimc_sp_guide_tips", true);
        // setup() runs create, start, resume and visible, so requests the screen makes on start go
        // out during this call.
        return Robolectric.buildActivity(MainCameraActivity.class).setup().get();
    }

    /** A JPEG of a dark figure (x 0.25-0.75, y 0.25-1) on a light ground, as the camera code hands it over. */
    private static byte[] photo() throws Exception {
        // In this 240 by 320 picture, a figure 120 wide from x 60 covers 0.25 to 0.75 of the
        // width, and a figure 240 tall from y 80 covers 0.25 to 1 of the height.
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The light ground is filled first and the dark figure is then painted over it.
        g.setColor(new Color(0xE0E0E0));
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(0x202020));
        g.fillRect(60, 80, 120, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void versionCheckOffersTheServersUpdate() throws Exception {
        server.getBackend().settings().set("latest_version", "1.4.0");
        MainCameraActivity camera = camera(); // user/check_version (the app is 1.0, the server has 1.4.0)

        // A one-element array lets the polling lambda pass back the dialog it finds.
        DialogBuilder[] dialog = new DialogBuilder[1];
        // Polls until a fragment with the dialog's tag has been added.
        idleUntil(() -> (dialog[0] = (DialogBuilder) camera.getSupportFragmentManager()
                .findFragmentByTag("DialogBuilder")) != null, "no update dialog");
        assertEquals("发现新版本，是否立即更新？", dialog[0].binding.descriptionText.getText().toString());
        // The confirm button fires an intent for the download address that the version check
        // returned.
        dialog[0].binding.confirmButton.performClick();
        Intent download = shadowOf(camera).getNextStartedActivity();
        // The address comes from the server's answer, so it has to begin with the local server's
        // base URL.
        assertEquals(server.getBaseUrl() + "downloads/app-release.apk", download.getDataString());
    }

    @Test
    public void feedbackPictureUploadGivesTheServersId() throws Exception {
        FeedbackActivity feedback = screens.open(FeedbackActivity.class);
        BitmapEntry picked = new BitmapEntry();
        picked.times = 1;
        picked.bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        // The picture goes at index 0, the same index the callback below is constructed with.
        feedback.imageAdapter.items.add(0, picked);
        byte[] jpeg = photo();
        // submitFeedback resizes the picked picture to a JPEG natively, then hands it here.
        new ActivityTaskCallback(feedback, 0).accept(jpeg); // user/img_upload

        // updateTime stays 0 until the callback stores the image id from the server's answer.
        idleUntil(() -> picked.updateTime != 0, "no picture id");
        // Reading the upload back by that id shows the server kept exactly the bytes that were
        // sent.
        try (InputStream in = new URL(server.getBaseUrl() + "uploads/" + picked.updateTime).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() throws Exception {
        // Deletion needs a signed-in account, and the session returned here is checked against the
        // server at the end.
        String session = signInWithWechat("wx-auth-code");
        DeleteAccountActivity delete = screens.open(DeleteAccountActivity.class);
        delete.binding.titleView.performClick(); // user/delete

        Intent[] next = new Intent[1];
        // Polls until the delete screen starts another screen, which it does after the server has
        // answered.
        idleUntil(() -> (next[0] = shadowOf(delete).getNextStartedActivity()) != null, "no screen started");
        assertEquals(MainCameraActivity.class.getName(), next[0].getComponent().getClassName());
        // After deletion the server no longer recognises the session.
        assertFalse(serverKnows(session));
    }

    @Test
    public void portraitRecommendationReachesTheNextFrame() throws Exception {
        PoseAnalyzer analyzer = new PoseAnalyzer(camera());
        // analyze() posts this with the frame as a JPEG of at most 512 px.
        analyzer.handler.post(new RecommendRequestTask(analyzer, photo())); // posture/portrait/get_recommend

        // guideHolder is set once the posted task has the server's answer.
        idleUntil(() -> analyzer.guideHolder.value != null, "no recommendation");
        AiGuideResult guide = (AiGuideResult) analyzer.guideHolder.value;
        assertTrue(guide.isRecommendTag());
        // The recommended image is served by the local server, so its URL begins with that
        // server's base.
        assertTrue(guide.getImageUrl().startsWith(server.getBaseUrl()));
        PoseRequest frame = new PoseRequest();
        frame.faceRect = new RectF();
        frame.screenRect = new RectF(0, 0, 1080, 1440);
        frame.statusFlag = false;
        // This frame picks up the stored recommendation, so the result is marked as requested.
        DetectResult result = analyzer.analyze(frame);
        assertTrue(result.requested);
        float[] face = result.guideResult.getFaceRect(); // x, y, w, h inside the figure
        // The recommended face rectangle is given in fractions of the picture and must lie inside
        // the dark figure drawn by photo().
        assertTrue(face[0] >= 0.25f && face[0] + face[2] <= 0.75f && face[1] >= 0.25f && face[1] + face[3] <= 1f);
    }

    @Test
    public void aRecommendationWithoutAFaceIsConsumedSoTheNextRequestCanGo() throws Exception {
        PoseAnalyzer analyzer = new PoseAnalyzer(camera());
        BufferedImage empty = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB); // nobody in the picture
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(empty, "jpg", jpeg);
        analyzer.state = 2; // as analyze() leaves it when it posts the request
        analyzer.handler.post(new RecommendRequestTask(analyzer, jpeg.toByteArray()));

        idleUntil(() -> analyzer.guideHolder.value != null, "no recommendation");
        // For a picture with nobody in it, the server's answer has no face rectangle.
        assertEquals(null, ((AiGuideResult) analyzer.guideHolder.value).getFaceRect());
        PoseRequest frame = new PoseRequest();
        frame.faceRect = new RectF();
        frame.screenRect = new RectF(0, 0, 1080, 1440);
        frame.statusFlag = false;
        // An answer with no face does not count as a request on the next frame.
        assertFalse(analyzer.analyze(frame).requested);
        // The holder is emptied, so the same answer is not read a second time.
        assertEquals(null, analyzer.guideHolder.value);
        // The state falls from the 2 set above back to 1.
        assertEquals(1, analyzer.state);
    }
}
