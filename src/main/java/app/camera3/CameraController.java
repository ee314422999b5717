/*
 * Holds the shared CameraX state for one camera screen and drives its setup in two asynchronous
 * steps. startCamera and setupCamera each fetch the ProcessCameraProvider and run a
 * CameraFutureTask on the main thread. Mode 0 unbinds every use case and releases the renderer.
 * Mode 1 stores the provider and posts a CameraTaskRunnable to the view, which binds preview,
 * analysis and capture from the size, ratio, lens and flag fields here. setAspectRatio only
 * records sizes and raises flags; they take effect on the next setupCamera.
 */
package app.camera3;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import app.log.DebugLog;

import com.renbelor.aicamera.AppBaseActivity;
import com.camera.preview.GLCameraView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 摄像头预览、分析与拍照用例的封装
 */
public class CameraController {
    public static String               TAG             = CameraController.class.toString();
    /**
     * Read by CameraTaskRunnable after the first bind: when set, only the capture use case is
     * rebuilt and rebound, then the flag is cleared.
     */
    public        boolean              rebindPending   = false;
    /**
     * True until the first bind that does not throw; while true, setupCamera unbinds everything
     * and binds all three use cases from scratch.
     */
    public        boolean              initialSetup    = true;
    /**
     * Raised by setAspectRatio on a real mode change; the next setupCamera after the first bind
     * rebuilds and rebinds all use cases, then clears it.
     */
    public        boolean              aspectChanged   = false;
    public        boolean              resolutionChanged   = false;
    public        Handler              handler;
    public        HandlerThread        handlerThread;
    public        AppBaseActivity      activity;
    public        CameraControl        camera;
    public        ProcessCameraProvider cameraProvider;
    public        String               cameraId;
    /**
     * Per-frame delegate called by CameraAnalysisListener; frames are only closed, not analysed,
     * while it is null or cameraReady is false.
     */
    public        ImageAnalysis.Analyzer analyzer;
    public        CameraSelector       useCaseGroup;
    public        CameraInfo           cameraInfo;
    public        GLCameraView         view;
    public        ImageAnalysis imageAnalysis;
    public        Preview preview;
    /**
     * Single thread on which ImageAnalysis runs the analyzer, so frames are analysed one at a
     * time.
     */
    public        Executor             ioExecutor      = Executors.newSingleThreadExecutor();
    public        Executor             backgroundExecutor   = Executors.newSingleThreadExecutor();
    public        Map<Integer, Integer> rotationMap;
    /**
     * Cleared by startCamera and set by the mode 1 CameraFutureTask once its provider lookup ends,
     * whether it succeeded or not.
     */
    public boolean cameraReady = false;
    /**
     * Passed as the ImageCapture flash mode; the default 0 is CameraX's FLASH_MODE_AUTO.
     */
    public int displayMode = 0;
    public FocusListener listener;
    public int aspectRatioMode = 0;
    /**
     * 1 is CameraSelector.LENS_FACING_BACK; each bind builds a new selector from this value.
     */
    public int lensFacing = 1;
    public Size previewSize = new Size(480, 640);
    public Size targetSize = new Size(1440, 1920);
    public Size analysisSize = new Size(480, 640);
    public ImageCapture useCase;
    public ImageAnalysis.Analyzer zoomListener    = new CameraAnalysisListener(this, 0);

    public CameraController(AppBaseActivity activity, GLCameraView view, String cameraId) {
        this.activity = activity;
        this.view = view;
        this.cameraId = cameraId;
        this.rotationMap = new HashMap<>();
        this.rotationMap.put(0, 0);
        this.rotationMap.put(-90, 1);
        this.rotationMap.put(180, 2);
        this.rotationMap.put(90, 3);
    }

    /**
     * 获取 CameraProvider 后解绑全部用例并通知渲染器
     */
    public void startCamera() {
        cameraReady = false;
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        CameraFutureTask cameraFutureTask = new CameraFutureTask(this, future, 0);
        Executor executor = ContextCompat.getMainExecutor(activity);
        future.addListener(cameraFutureTask, executor);
    }

    /**
     * 构建 {@link ImageCapture} 用例
     */
    public final ImageCapture buildAnalysisUseCase() {
        ImageCapture.Builder builder = new ImageCapture.Builder();
        Size aimedResolution = targetSize;
        // targetSize, the current display rotation, minimal-latency capture and displayMode as
        // the flash mode.
        builder.setTargetResolution(aimedResolution);
        // getDisplay() is null while the view is detached, so this must run with the view
        // attached, as the runnable posted to the view does.
        int rotation = view.getDisplay().getRotation();
        builder.setTargetRotation(rotation);
        builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        builder.setFlashMode(displayMode);
        return builder.build();
    }

    public void setupCamera() {
        DebugLog.log("opencamera", "setupCamera");

        ListenableFuture<ProcessCameraProvider> listenableFuture = ProcessCameraProvider.getInstance(activity);
        CameraFutureTask cameraFutureTask = new CameraFutureTask(this, listenableFuture, 1);
        Executor executor = ContextCompat.getMainExecutor(activity);
        listenableFuture.addListener(cameraFutureTask, executor);
    }

    public CameraController setAspectRatio(int mode) {
        // Only a real change raises the flags, so setting the same mode twice causes no rebind.
        if (this.aspectRatioMode != mode) {
            aspectChanged = true;
            resolutionChanged = true;
        }
        aspectRatioMode = mode;
        // Modes 0 and 2 share the 4:3 sizes and mode 1 uses 16:9 ones; mode 2 differs only in that
        // its preview targets previewSize rather than an aspect ratio.
        if (mode == 0) {
            previewSize = new Size(480, 640);
            targetSize = new Size(1440, 1920);
            analysisSize = new Size(480, 640);
        }
        else if (1 == mode) {
            previewSize = new Size(540, 960);
            targetSize = new Size(2160, 3840);
            analysisSize = new Size(540, 960);
        }
        else if (2 == mode) {
            previewSize = new Size(480, 640);
            targetSize = new Size(1440, 1920);
            analysisSize = new Size(480, 640);
        }
        else {
            // An unknown mode is still stored in aspectRatioMode, while the previous sizes stay in
            // place.
            Log.e(TAG, "Aspect ratio error!");
        }
        return this;
    }

    /**
     * Stops the preview for a change of settings: the use cases are unbound (same as startCamera).
     */
    public void pause() {
        startCamera();
    }

    /**
     * Binds the use cases again after pause, with the current settings (same as setupCamera).
     */
    public void resume() {
        setupCamera();
    }

    public interface FocusListener {
    }
}
