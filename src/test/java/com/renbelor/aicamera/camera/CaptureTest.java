package com.renbelor.aicamera.camera;

import static server.LocalBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import com.renbelor.aicamera.main.MainCameraActivity;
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

/** The camera screen's capture part: CameraX on Robolectric's camera, permissions and the live preview. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private BackendServer server;

    @Before
    public void cameraAndServer() throws Exception {
        server = LocalBackend.start();
        RobolectricCamera.add(RuntimeEnvironment.getApplication());
        PreferenceStore.putBoolean("aimc_sp_guide_tips", true);
    }

    @After
    public void stop() throws Exception {
        // CameraX is process-wide: unbind and shut it down, so the next test starts it afresh.
        ProcessCameraProvider provider = provider();
        provider.unbindAll();
        ListenableFuture<Void> shutdown = provider.shutdownAsync();
        idleUntil(shutdown::isDone, "CameraX did not shut down");
        server.stop();
    }

    private static ProcessCameraProvider provider() throws Exception {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        idleUntil(future::isDone, "CameraX did not start");
        return future.get(1, TimeUnit.SECONDS);
    }

    private static void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static DialogBuilder permissionDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogBuilder && ((DialogBuilder) fragment).confirmListener instanceof PairedAction) {
                return (DialogBuilder) fragment;
            }
            DialogBuilder inner = fragment.isAdded() ? permissionDialog(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static boolean bound(CameraController camera) throws Exception {
        ProcessCameraProvider provider = provider();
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

        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainCameraActivity denied = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogBuilder dialog = permissionDialog(denied.getSupportFragmentManager());
        assertNotNull("denied: no permission dialog", dialog);
        assertNull(denied.quickTakeFragment.cameraManager.camera);
        dialog.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        assertSame(fragment.binding.cameraView.getCameraRender(), camera.preview.getSurfaceProvider());

        screen.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        idleUntil(() -> { try { return !bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "still bound when hidden");
        screen.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        idleUntil(() -> { try { return bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "not bound again when shown");

        screen.pause().stop();
        idleUntil(() -> { try { return !bound(camera); } catch (Exception e) { throw new AssertionError(e); } }, "still bound when stopped");
    }
}
