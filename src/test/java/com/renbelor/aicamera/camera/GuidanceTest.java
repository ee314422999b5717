/*
 * Feeds camera frames and still gyroscope readings into the camera screen and checks the
 * face-guidance overlay and its prompt text against a local backend. previewing() builds the
 * activity and waits for a bound camera. look() then pumps frames until a condition holds, and
 * prompt() reads the current label. CameraFrames.scene chooses what the camera sees. The last test
 * redraws that scene shifted so the face lands on the target the overlay proposed.
 */
package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import app.camera.flow.QuickTakeFragment;
import camera.frames.CameraFrames;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.ui.PreviewOverlay;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import server.BackendServer;
import server.LocalBackend;

/** Composition guidance on the camera's frames: the face found, the pose the server recommends, the prompts. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

    private BackendServer server;
    /**
     * A shadow gyroscope, added to the sensor manager before each test so the screen's listeners
     * can be sent events from it.
     */
    private final Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);

    @Before
    public void cameraServerAndSensors() throws Exception {
        server = LocalBackend.start();
        RobolectricCamera.ready();
        shadowOf(sensors()).addSensor(gyroscope);
        app.common.DeviceOrientation.current = 0; // the phone upright, as a new process has it (an earlier test turned it)
    }

    @After
    public void stop() throws Exception {
        RobolectricCamera.shutDown();
        server.stop();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static QuickTakeFragment previewing() throws Exception {
        MainCameraActivity camera = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        idleUntil(() -> camera.quickTakeFragment.cameraManager.camera != null, "no camera bound");
        return camera.quickTakeFragment;
    }

    /** Frames at about 15 a second, the phone held still, until done (at most 15 s). */
    private void look(QuickTakeFragment camera, BooleanSupplier done) throws Exception {
        // 225 rounds of about 66 ms make roughly 15 s at 15 frames a second. Each round sends an
        // all-zero gyroscope reading (no rotation) and feeds one frame, then idles the main looper
        // so posted overlay and prompt updates land before the condition is checked again.
        for (int i = 0; i < 225 && !done.getAsBoolean(); i++) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setValues(new float[] {0f, 0f, 0f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), gyroscope);
            CameraFrames.feed(camera.cameraManager, 1);
            Thread.sleep(66);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the guidance never got there", done.getAsBoolean());
    }

    private static String prompt(QuickTakeFragment camera) {
        // Returns null until the binding has a preview model, so callers can poll before the first
        // prompt exists.
        return camera.binding.previewModel == null ? null : camera.binding.previewModel.label;
    }

    @Test
    public void aFaceIsBracketedWhereItIsAndTheServersPoseSetsATargetToMoveTo() throws Exception {
        CameraFrames.scene = BitmapFactory.decodeFile("stubs/camera/frames/face.jpg");
        QuickTakeFragment camera = previewing();
        PreviewOverlay overlay = camera.binding.previewOverlay;
        look(camera, () -> overlay.targetFaceRect != null && overlay.userFaceRect != null);
        // the face of the picture (the middle of the 548x342 picture fills the 3:4 frame) is about 0.39 across, a tenth wide
        Rect face = overlay.userFaceRect;
        // The face centre's x as a fraction of the view width. About 0.39 is expected and anything
        // from 0.3 to 0.48 passes, while the width must stay under a fifth of the view.
        float across = face.exactCenterX() / camera.binding.cameraView.getWidth();
        assertTrue(face.toString(), across > 0.3f && across < 0.48f);
        assertTrue(face.toString(), face.width() < camera.binding.cameraView.getWidth() / 5);
        assertEquals("请按箭头方向移动手机", prompt(camera)); // the pose request's answer: move along the arrow
    }

    @Test
    public void framesWithoutAFaceSayNoFaceWasFoundFromTheFourthOn() throws Exception {
        QuickTakeFragment camera = previewing(); // the stand-in camera sees a plain gradient
        // The literal goes first in equals so that polling before any prompt exists compares
        // against null without throwing.
        look(camera, () -> "未检测到人脸".equals(prompt(camera)));
        assertNull(camera.binding.previewOverlay.userFaceRect);
        assertNull(camera.binding.previewOverlay.targetFaceRect);
    }

    @Test
    public void movingThePhoneAlongTheArrowUntilTheFaceIsOnTheTargetSaysThePositionIsPerfect() throws Exception {
        CameraFrames.scene = BitmapFactory.decodeFile("stubs/camera/frames/face.jpg");
        QuickTakeFragment camera = previewing();
        PreviewOverlay overlay = camera.binding.previewOverlay;
        look(camera, () -> overlay.targetFaceRect != null && overlay.userFaceRect != null);
        // the phone moves: the picture shifts by the face's way to the target (view pixels to the 480x640 frame's)
        float toFrame = 480f / camera.binding.cameraView.getWidth();
        float dx = (overlay.targetFaceRect.exactCenterX() - overlay.userFaceRect.exactCenterX()) * toFrame;
        float dy = (overlay.targetFaceRect.exactCenterY() - overlay.userFaceRect.exactCenterY()) * toFrame;
        // The current scene is drawn at an offset of dx, dy onto a blank 480×640 bitmap, placing
        // the face where the target was. The uncovered edges stay transparent.
        android.graphics.Bitmap moved = android.graphics.Bitmap.createBitmap(480, 640, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(moved).drawBitmap(android.graphics.Bitmap.createBitmap(
                CameraFrames.picture(480, 640), 480, 640, android.graphics.Bitmap.Config.ARGB_8888), dx, dy, null);
        CameraFrames.scene = moved;
        look(camera, () -> "位置完美".equals(prompt(camera)));
    }
}
