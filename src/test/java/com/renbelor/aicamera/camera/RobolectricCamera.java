package com.renbelor.aicamera.camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The device's cameras under Robolectric (it has no camera HAL): a back camera "0" and a front
 * camera "1" in Robolectric's ShadowCameraManager, so that the real CameraX finds and opens them.
 * They give no frames.
 */
public final class RobolectricCamera {
    private RobolectricCamera() {
    }

    /**
     * CameraX is process-wide: unbinds it and shuts it down, so that the next test starts it
     * afresh; the stand-in camera sees its gradient again.
     */
    public static void shutDown() throws Exception {
        camera.frames.CameraFrames.scene = null;
        com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> future =
                androidx.camera.lifecycle.ProcessCameraProvider.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        server.LocalBackend.idleUntil(future::isDone, "CameraX did not start");
        future.get().unbindAll();
        com.google.common.util.concurrent.ListenableFuture<Void> shutdown = future.get().shutdownAsync();
        server.LocalBackend.idleUntil(shutdown::isDone, "CameraX did not shut down");
        // a screen's pending layout pass (a popup aligns to its anchor then) runs now, not in the next test's set-up
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // and its windows close: an answer that lands later lays out none of them in the next test's set-up, without an app
        for (android.view.View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            android.view.WindowManagerGlobal.getInstance().removeView(window, true);
        }
    }

    /** The cameras added, the camera and storage permissions granted, and the first-run guide seen: the camera screen starts previewing. */
    public static void ready() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        add(app);
        prefs.PreferenceStore.putBoolean("aimc_sp_guide_tips", true);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void add(Context context) {
        java.io.File[] pictures = new java.io.File(app.dispatch.CameraPaths.cameraDir).listFiles(); // an earlier test's photos
        for (int i = 0; pictures != null && i < pictures.length; i++) {
            pictures[i].delete();
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT));
    }

    private static CameraCharacteristics characteristics(int lensFacing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, lensFacing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        // HAL formats: 0x21 BLOB (JPEG), 0x22 implementation defined (PRIVATE), 0x23 YCbCr_420_888.
        for (int format : new int[] {0x21, 0x22, 0x23}) {
            for (Size size : new Size[] {new Size(3840, 2160), new Size(1920, 1440), new Size(1920, 1080),
                    new Size(1280, 720), new Size(960, 540), new Size(640, 480), new Size(352, 288),
                    new Size(320, 240), new Size(176, 144)}) {
                map.addOutputSize(format, size);
            }
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f); // zoom 1x-4x
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 3840, 2160));
        return characteristics;
    }
}
