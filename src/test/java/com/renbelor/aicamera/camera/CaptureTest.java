/*
 * Robolectric tests for the capture side of the camera screen, using CameraX on cameras that
 * RobolectricCamera registers during setup, next to a local backend. The guide flag is set as
 * seen, so no first-run popup gets in the way. Most tests grant camera and storage permission,
 * open the screen, and wait until the controller has a camera. bound() then checks that the
 * preview, analysis and capture use cases are all bound to the ProcessCameraProvider. Tests click
 * controls, send touches or accelerometer events, and check the controller's fields, the zoom
 * state, the layout, and the pictures RobolectricMedia records. Teardown shuts the camera down,
 * then stops the server.
 */
package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import app.camera.preview.CameraSettings;
import app.camera.ui.MainActionBarFragment;
import camera.frames.CameraFrames;
import java.io.File;
import java.io.FileOutputStream;
import android.os.Looper;
import android.provider.Settings;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.camera.flow.PairedAction;
import app.camera.flow.QuickTakeFragment;
import app.camera3.CameraController;
import com.google.common.util.concurrent.ListenableFuture;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import com.renbelor.aicamera.ui.ThumbnailLayout;
import dialog.DialogBuilder;
import java.util.concurrent.TimeUnit;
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
import server.LocalBackend;
import server.Screens;

/** The camera screen's capture part: CameraX on Robolectric's camera, permissions and the live preview. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private BackendServer server;

    @Before
    public void cameraAndServer() throws Exception {
        server = LocalBackend.start();
        // Registered before any screen opens, so the provider finds the devices when it starts.
        RobolectricCamera.add(RuntimeEnvironment.getApplication());
        PreferenceStore.putBoolean("aimc_sp_guide_tips", true);
    }

    @After
    public void stop() throws Exception {
        RobolectricCamera.shutDown();
        server.stop();
    }

    private static ProcessCameraProvider provider() throws Exception {
        // getInstance returns a future that is polled until done. The timed get then only collects
        // the finished value and throws TimeoutException if it is not ready.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        idleUntil(future::isDone, "CameraX did not start");
        return future.get(1, TimeUnit.SECONDS);
    }

    private static void grant() {
        // Both permissions are granted on the shadow application, so a screen built afterwards
        // starts the preview without a permission dialog.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static DialogBuilder permissionDialog(FragmentManager manager) {
        // Depth-first search of the fragment tree. A permission dialog is recognised as a
        // DialogBuilder whose confirm listener is a PairedAction.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogBuilder && ((DialogBuilder) fragment).confirmListener instanceof PairedAction) {
                return (DialogBuilder) fragment;
            }
            // Child managers are read only for added fragments, because getChildFragmentManager
            // throws IllegalStateException on a fragment that is not attached.
            DialogBuilder inner = fragment.isAdded() ? permissionDialog(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static boolean bound(CameraController camera) throws Exception {
        ProcessCameraProvider provider = provider();
        // All three use cases must be bound. The null check makes this false before the first bind
        // instead of passing null to isBound.
        return camera.preview != null && provider.isBound(camera.preview)
                && provider.isBound(camera.imageAnalysis) && provider.isBound(camera.useCase);
    }

    @Test
    public void cameraXIsConfiguredAndFindsTheDeviceCameras() throws Exception {
        ProcessCameraProvider provider = provider();
        assertTrue(provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA));
        assertTrue(provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA));
    }

    @Test
    public void grantedPermissionsStartThePreviewDeniedOnesLeadToTheAppSettings() throws Exception {
        grant();
        MainCameraActivity granted = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(permissionDialog(granted.getSupportFragmentManager()));
        idleUntil(() -> granted.quickTakeFragment.cameraManager.camera != null, "granted: no preview started");

        // Only the camera permission is taken back; storage stays granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainCameraActivity denied = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder dialog = permissionDialog(denied.getSupportFragmentManager());
        assertNotNull("denied: no permission dialog", dialog);
        // With the camera denied, no camera is bound and the permission dialog is shown instead.
        assertNull(denied.quickTakeFragment.cameraManager.camera);
        dialog.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the system's app details page for a result; the package: URI points it
        // at this app.
        Intent settings = shadowOf(denied).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + denied.getPackageName(), settings.getDataString());
    }

    @Test
    public void thePreviewBindsItsUseCasesAndStopsWhenHiddenOrStopped() throws Exception {
        grant();
        ActivityController<MainCameraActivity> screen = Robolectric.buildActivity(MainCameraActivity.class).setup();
        QuickTakeFragment fragment = screen.get().quickTakeFragment;
        CameraController camera = fragment.cameraManager;
        idleUntil(() -> camera.camera != null, "no camera bound");
        assertTrue("preview, analysis and capture bound", bound(camera));
        // The preview's surface provider is the camera view's renderer, so frames go to that view.
        assertSame(fragment.binding.cameraView.getCameraRender(), camera.preview.getSurfaceProvider());

        // Hiding the fragment through a transaction unbinds the use cases, and showing it binds
        // them again. commitNow applies each change before the poll begins.
        screen.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        // BooleanSupplier cannot throw checked exceptions, so the failure from bound() is rethrown
        // as an AssertionError.
        idleUntil(() -> { try { return !bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "still bound when hidden");
        screen.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        idleUntil(() -> { try { return bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "not bound again when shown");

        // Pausing and stopping the screen also unbinds the camera.
        screen.pause().stop();
        idleUntil(() -> { try { return !bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "still bound when stopped");
    }

    private static MainCameraActivity previewing() throws Exception {
        return previewingScreen().get();
    }

    private static ActivityController<MainCameraActivity> previewingScreen() throws Exception {
        grant();
        ActivityController<MainCameraActivity> screen = Robolectric.buildActivity(MainCameraActivity.class).setup();
        // Returns only after a camera is bound, so callers start from a running preview.
        idleUntil(() -> screen.get().quickTakeFragment.cameraManager.camera != null, "no camera bound");
        return screen;
    }

    private static void idleUntilBound(CameraController camera, java.util.function.BooleanSupplier also, String message) throws Exception {
        // The extra condition is checked first, so bound() is queried only once it holds.
        idleUntil(() -> { try { return also.getAsBoolean() && bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, message);
    }

    @Test
    public void switchCameraBindsTheOtherLens() throws Exception {
        MainCameraActivity screen = previewing();
        CameraController camera = screen.quickTakeFragment.cameraManager;
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.cameraInfo.getLensFacing());
        screen.quickTakeFragment.actionBarFragment.binding.buttonFive.performClick();
        idleUntilBound(camera, () -> camera.cameraInfo.getLensFacing() == CameraSelector.LENS_FACING_FRONT, "front camera not bound");
        // Switching to the front lens also sets the flash mode to 0.
        assertEquals(0, screen.quickTakeFragment.actionBarFragment.callback.getMode()); // no flash on the front camera
    }

    @Test
    public void aspectButtonRelaysOutAndRebindsThePreviewForTheNextRatio() throws Exception {
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        CameraController camera = fragment.cameraManager;
        // A rebind creates a new analysis use case, so a changed instance shows the ratio change
        // was bound.
        androidx.camera.core.ImageAnalysis before = camera.imageAnalysis;
        fragment.actionBarFragment.binding.buttonThree.performClick(); // 3:4 -> 1:1
        shadowOf(Looper.getMainLooper()).idle();
        // In the 1:1 layout the toolbar's bottom is constrained to divider_first.
        assertEquals(R.id.divider_first, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                fragment.binding.toolbarLayout.getLayoutParams()).bottomToBottom); // the 1:1 layout
        // aspectRatioMode is 2 for 1:1 and 1 for 9:16.
        idleUntilBound(camera, () -> camera.aspectRatioMode == 2 && camera.imageAnalysis != before, "1:1 not bound");

        androidx.camera.core.ImageAnalysis square = camera.imageAnalysis;
        fragment.actionBarFragment.binding.buttonThree.performClick(); // 1:1 -> 9:16
        idleUntilBound(camera, () -> camera.aspectRatioMode == 1 && camera.imageAnalysis != square, "9:16 not bound");
        // For 9:16 the analysis size is 540x960.
        assertEquals(new android.util.Size(540, 960), camera.analysisSize);
        assertEquals(CameraSettings.AspectRatio.ASPECT_16_9, fragment.actionBarFragment.state.aspectRatio.value);
    }

    @Test
    public void theShutterCountsDownThenSavesTheCamerasPhotoUprightInThePreviewCopysPlaceAndShowsIt() throws Exception {
        RobolectricMedia media = RobolectricMedia.add();
        // Red rises and blue falls down the picture while green stays at 90, so a flipped or
        // turned photo would not match. Row 0 is (0, 90, 255); row 320 is (127, 90, 128).
        Bitmap scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888); // red growing down the picture, blue fading
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                scene.setPixel(x, y, Color.rgb(y * 255 / 640, 90, 255 - y * 255 / 640));
            }
        }
        // Set before the screen opens, so the camera's frames show this scene.
        CameraFrames.scene = scene;
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        MainActionBarFragment bar = fragment.actionBarFragment;
        // closeButton in the more menu steps the countdown to 3 s. The menu is then dismissed so
        // it does not cover the controls.
        bar.binding.buttonTwo.performClick(); // the more menu: countdown 3 s
        bar.popup.binding.closeButton.performClick();
        bar.popup.dismiss();
        fragment.navigationBarFragment.binding.nextButton.performClick();
        java.util.List<String> ticks = new java.util.ArrayList<>();
        // Up to 200 rounds of 50 ms, about ten seconds of real time, until CameraFrames.readBack
        // succeeds on the renderer. Each round records a countdown text the first time it is seen
        // while visible, so ticks keeps the distinct values in order.
        for (int i = 0; i < 200 && !CameraFrames.readBack(fragment.binding.cameraView.getCameraRender()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            String tick = fragment.binding.strokeText.getText().toString();
            if (fragment.binding.strokeText.getVisibility() == android.view.View.VISIBLE && !ticks.contains(tick)) {
                ticks.add(tick);
            }
        }
        assertEquals(java.util.List.of("3", "2", "1"), ticks);
        // the preview copy (_id 1) is shown first, then the camera's photo (_id 2) that took its place
        idleUntil(() -> bar.thumbnail != null && ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 2)
                .equals(bar.thumbnail.uri), "the camera's photo not shown");
        assertEquals(android.view.View.GONE, fragment.binding.strokeText.getVisibility());

        // The preview copy and the camera's photo share one file on disk.
        assertEquals(1, media.pictures().size());
        Bitmap photo = BitmapFactory.decodeFile(media.pictures().get(0).getPath());
        // The saved photo has the controller's target size.
        assertEquals(fragment.cameraManager.targetSize, new android.util.Size(photo.getWidth(), photo.getHeight()));
        // upright, in the scene's colours (the scene fills the 1440x1920 photo, three times its size)
        for (int y = 20; y < photo.getHeight(); y += photo.getHeight() / 5) {
            for (int x = 20; x < photo.getWidth(); x += photo.getWidth() / 4) {
                int shown = scene.getPixel(x / 3, y / 3);
                int saved = photo.getPixel(x, y);
                assertTrue(x + "," + y, Math.abs(Color.red(shown) - Color.red(saved)) <= 12 && Math.abs(Color.green(shown) - Color.green(saved)) <= 12
                        && Math.abs(Color.blue(shown) - Color.blue(saved)) <= 12);
            }
        }
    }

    @Test
    public void theShutterTakesTapsAgainOnceThePhotoIsShownSoASecondPhotoIsSavedUnderItsOwnName() throws Exception {
        RobolectricMedia media = RobolectricMedia.add();
        QuickTakeFragment fragment = previewing().quickTakeFragment;
        MainActionBarFragment bar = fragment.actionBarFragment;
        // A tap disables the shutter at once; it takes taps again only when the saved photo is
        // shown.
        View shutter = fragment.navigationBarFragment.binding.backButton;
        for (int photo = 1; photo <= 2; photo++) {
            assertTrue("the shutter takes no tap before photo " + photo, shutter.isEnabled());
            shutter.performClick();
            assertFalse(shutter.isEnabled());
            for (int i = 0; i < 200 && !CameraFrames.readBack(fragment.binding.cameraView.getCameraRender()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Each photo adds two media ids, so photo 1 ends at id 2 and photo 2 at id 4.
            int saved = photo * 2; // each photo's preview copy, then the camera's photo
            idleUntil(() -> bar.thumbnail != null && ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), saved)
                    .equals(bar.thumbnail.uri) && shutter.isEnabled(), "photo " + photo + " not taken and shown");
        }
        assertEquals(2, media.pictures().size());
        for (File picture : media.pictures()) {
            // Both files are full-size photos 1920 pixels high, each under its own name.
            assertEquals(1920, BitmapFactory.decodeFile(picture.getPath()).getHeight());
        }
    }

    @Test
    public void theCameraStartShowsTheNewestCameraPhotoWhichOpensInTheViewer() throws Exception {
        // The blue file has the later modification time, so it counts as the newest whatever the
        // names.
        photo("older.jpg", Color.RED, 1_000_000L);
        photo("newest.jpg", Color.BLUE, 2_000_000L);
        RobolectricMedia.add();
        ActivityController<MainCameraActivity> controller = previewingScreen();
        MainCameraActivity screen = controller.get();
        MainActionBarFragment bar = screen.quickTakeFragment.actionBarFragment;
        idleUntil(() -> bar.thumbnail != null, "no thumbnail on start");
        // Loose colour bounds allow for JPEG loss in the thumbnail.
        int shown = bar.thumbnail.bitmap.getPixel(10, 10); // the blue one, not the older red
        assertTrue(Color.blue(shown) > 200 && Color.red(shown) < 60);

        bar.binding.thumbnailLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The viewer gets the content URI of the newest photo.
        assertEquals("content://media/external/images/media/2", open.getDataString());

        Bitmap opened = bar.thumbnail.bitmap;
        CameraController camera = screen.quickTakeFragment.cameraManager;
        androidx.camera.core.ImageAnalysis before = camera.imageAnalysis;
        // A full pause, stop, restart and resume cycle. The wait ends when a new analysis use case
        // is bound.
        controller.pause().stop().restart().resume(); // back from the viewer: the newest photo is loaded again
        idleUntilBound(camera, () -> camera.imageAnalysis != before, "the preview not bound again");
        ThumbnailLayout layout = bar.binding.thumbnailLayout;
        // The reload shows a new bitmap; the one shown before stays under it in bottomImage.
        assertNotSame(opened, layout.currentBitmap);
        assertSame("the shown thumbnail does not lie under the reloaded one", opened,
                ((BitmapDrawable) layout.bottomImage.getDrawable()).getBitmap());
    }

    private static void photo(String name, int color, long time) throws Exception {
        File folder = new File(app.dispatch.CameraPaths.cameraDir);
        folder.mkdirs();
        File file = new File(folder, name);
        // A 64x48 image of one colour, saved as JPEG at quality 90 in the camera folder.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sets the time the newest-photo check goes by.
        file.setLastModified(time);
    }


    @Test
    public void aTapOnThePreviewFocusesThereAndShowsTheFocusCircle() throws Exception {
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        Screens.finger(fragment.binding.previewOverlay, MotionEvent.ACTION_DOWN, 120, 200);
        Screens.finger(fragment.binding.previewOverlay, MotionEvent.ACTION_UP, 120, 200);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // no second tap: a single tap
        idleUntil(() -> fragment.binding.previewOverlay.focusRect != null, "no focus circle");
        // The focus circle is centred on the tap point with a radius of 36 dp.
        assertEquals(120f, fragment.binding.previewOverlay.focusRect.centerX, 0.01f);
        assertEquals(200f, fragment.binding.previewOverlay.focusRect.centerY, 0.01f);
        assertEquals(app.screen.DimensionUtils.dpToPx(screen, 36), fragment.binding.previewOverlay.focusRect.radius, 0.01f);
    }

    @Test
    public void pinchingOutZoomsTheCameraByTheSpreadAndShowsTheRatio() throws Exception {
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        CameraController camera = fragment.cameraManager;
        View preview = fragment.binding.previewOverlay;
        Screens.finger(preview, MotionEvent.ACTION_DOWN, 100, 200);
        // The second finger's pointer index, 1, is shifted into the action bits of
        // ACTION_POINTER_DOWN.
        Screens.finger(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        Screens.finger(preview, MotionEvent.ACTION_MOVE, 60, 200, 240, 200); // 100 px apart -> 180: +0.8 / 1.6 = linear 0.5
        idleUntil(() -> camera.cameraInfo.getZoomState().getValue().getLinearZoom() > 0.49f, "no zoom");
        // Linear zoom 0.5 is labelled 2x.
        assertEquals("2x", fragment.binding.rotateText.getText().toString());

        Screens.finger(preview, MotionEvent.ACTION_MOVE, 100, 200, 200, 200); // back to 100 px: -0.44 / 1.6
        // 0.5 less about 0.28 leaves roughly 0.22, under the 0.25 checked; that level is labelled
        // 1.4x.
        idleUntil(() -> camera.cameraInfo.getZoomState().getValue().getLinearZoom() < 0.25f, "no zoom out");
        assertEquals("1.4x", fragment.binding.rotateText.getText().toString());
    }

    @Test
    public void theZoomButtonStepsTo2xAndBackTo1x() throws Exception {
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        CameraController camera = fragment.cameraManager;
        fragment.binding.rotateText.performClick();
        // The label changes on the click itself, while the zoom itself is applied later and polled
        // for.
        assertEquals("2x", fragment.binding.rotateText.getText().toString()); // at once
        idleUntil(() -> Math.abs(camera.cameraInfo.getZoomState().getValue().getLinearZoom() - 0.5f) < 0.01f, "not at 2x");
        fragment.binding.rotateText.performClick();
        assertEquals("1x", fragment.binding.rotateText.getText().toString());
        idleUntil(() -> camera.cameraInfo.getZoomState().getValue().getLinearZoom() < 0.01f, "not back at 1x");
    }

    @Test
    public void turningThePhoneSnapsTo90DegreeStepsAndTurnsTheControls() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the screen opens, so the screen can register a
        // listener on it.
        shadowOf(sensors).addSensor(accelerometer);
        MainCameraActivity screen = previewing();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        tilt(sensors, accelerometer, -9.8f, 0f); // on its side: 90
        assertEquals(90, fragment.lastOrientation);
        // At 90 degrees the bottom controls are rotated 270 and the zoom label's target is 90.
        assertEquals(270f, fragment.binding.bottomLayout.getRotation(), 0.01f);
        assertEquals(90, fragment.binding.rotateText.targetDegree);
        tilt(sensors, accelerometer, -7.5f, -6.3f); // about 130: under 50 from 90, stays
        assertEquals(90, fragment.lastOrientation);
        tilt(sensors, accelerometer, 0f, -9.8f); // upside down: 180
        assertEquals(180, fragment.lastOrientation);
        assertEquals(180f, fragment.binding.bottomLayout.getRotation(), 0.01f);
    }

    private static void tilt(android.hardware.SensorManager sensors, android.hardware.Sensor accelerometer, float x, float y) {
        // Sends x, y and z = 0 with the current timestamp to every listener, then idles so the
        // resulting UI changes run.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, 0f}).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTemplateUsedFromItsDetailLiesOverThePreviewWhichHidesMirrorsAndHints() throws Exception {
        grant();
        AIMCTemplateDetailActivity detail = Robolectric.buildActivity(AIMCTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIMCTemplateDetailActivity.class).putExtra("template_detail_id", 1L)).setup().get();
        idleUntil(() -> detail.binding.mItem.frameRate == 3, "the detail did not load");
        detail.binding.subtitleText.performClick(); // use this template
        // The camera screen is built from the intent the detail screen just started, so it
        // receives the chosen template.
        MainCameraActivity screen = Robolectric.buildActivity(MainCameraActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        QuickTakeFragment fragment = screen.quickTakeFragment;
        idleUntil(() -> overlay(fragment) != null && overlay(fragment).getEditorState() != null, "no template over the preview");
        app.ui.ScanOverlayFragment template = overlay(fragment);
        assertTrue(template.getView().isShown());
        assertEquals(app.camera.preview.PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN, template.getEditorState().overlayMode);
        assertEquals(0, template.getBean().sortOrder); // the 1080x1440 template stands upright, not turned a quarter

        // rotateImageSecond toggles the template overlay between CLOSE and OPEN. While it is
        // closed the preview overlay is visible.
        fragment.binding.rotateImageSecond.performClick(); // hide it: the face guide takes the preview
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.camera.preview.PreviewSettings.OverlayAction.OVERLAY_OPERATE_CLOSE, template.getEditorState().overlayMode);
        assertEquals(View.VISIBLE, fragment.binding.previewOverlay.getVisibility());
        fragment.binding.rotateImageSecond.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.camera.preview.PreviewSettings.OverlayAction.OVERLAY_OPERATE_OPEN, template.getEditorState().overlayMode);

        fragment.binding.rotateImageFirst.performClick(); // mirror it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.camera.preview.PreviewSettings.PreviewMirror.MIRROR, template.getEditorState().filter);
        // A product of -1 means exactly one axis is flipped.
        assertEquals(-1f, template.binding.scanOverlay.getScaleX() * template.binding.scanOverlay.getScaleY(), 0.01f); // flipped

        fragment.binding.filterSecond.performClick(); // the hint: the border flashes, then goes
        // The animation is set on the click. Three seconds of looper time run it out, after which
        // the border is gone.
        assertTrue(fragment.binding.borderLayout.getAnimation() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, fragment.binding.borderLayout.getVisibility());
    }

    private static app.ui.ScanOverlayFragment overlay(QuickTakeFragment fragment) {
        // Looks through the child fragments of the pager fragment for the first
        // ScanOverlayFragment that has a view; returns null when none is found.
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof app.ui.OverlayPagerAdapter) {
                for (Fragment inner : page.getChildFragmentManager().getFragments()) {
                    if (inner instanceof app.ui.ScanOverlayFragment && inner.getView() != null) {
                        return (app.ui.ScanOverlayFragment) inner;
                    }
                }
            }
        }
        return null;
    }
}
