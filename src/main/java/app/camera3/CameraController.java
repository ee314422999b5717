package app.camera3;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.i_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.v_2;
import androidx.camera.core.impl.x_2;
import androidx.camera.core.l_2;
import androidx.camera.core.p_2;
import androidx.camera.lifecycle.c_2;

import app.camera.core.CameraControlHandle;
import app.camera.core.CameraInfoHolder;
import app.camera.core.UseCaseGroup;

import app.concurrent.ObservableFuture;

import app.content.ContextExecutors;

import app.debug.DebugLog;

import app.futures.FutureWrapper;

import com.renbelor.common.utils.base.BaseActivity;
import com.camera.preview.GLCameraView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 摄像头预览、分析与拍照用例的封装
 */
public class CameraController {
    /**
     * Class.toString() gives "class app.camera3.CameraController" as the tag.
     */
    public static String               TAG             = CameraController.class.toString();
    /**
     * Read by CameraTaskRunnable kind 0: initialSetup selects the first bind, while aspectChanged
     * and rebindPending request partial rebinds.
     */
    public        boolean              rebindPending   = false;
    public        boolean              initialSetup    = true;
    public        boolean              aspectChanged   = false;
    public        boolean              resolutionChanged   = false;
    public        Handler              handler;
    public        HandlerThread        handlerThread;
    public        BaseActivity         activity;
    public        CameraControlHandle  camera;
    public        c_2 cameraProvider;
    public        String               cameraId;
    public        i_2.a_2              analyzer;
    public        UseCaseGroup         useCaseGroup;
    public        CameraInfoHolder     cameraInfo;
    public        GLCameraView         view;
    public        i_2 imageAnalysis;
    public        p_2 preview;
    /**
     * Both are single-thread executors, so tasks on each run one at a time and in submission
     * order.
     */
    public        Executor             ioExecutor      = Executors.newSingleThreadExecutor();
    public        Executor             backgroundExecutor   = Executors.newSingleThreadExecutor();
    public        Map<Integer, Integer> rotationMap;
    /**
     * False until setupCamera's provider callback finishes. Analysis frames are dropped until
     * then.
     */
    public boolean cameraReady = false;
    public int displayMode = 0;
    public FocusListener listener;
    public int aspectRatioMode = 0;
    public int lensFacing = 1;
    /**
     * The defaults match setAspectRatio(0).
     */
    public Size previewSize = new Size(480, 640);
    public Size targetSize = new Size(1440, 1920);
    public Size analysisSize = new Size(480, 640);
    public l_2 useCase;
    /**
     * Built in a field initialiser with this, so it points at the controller under construction.
     */
    public i_2.a_2  zoomListener    = new CameraAnalysisListener(this, 0);

    public CameraController(BaseActivity activity, GLCameraView view, String cameraId) {
        this.activity = activity;
        this.view = view;
        this.cameraId = cameraId;
        this.rotationMap = new HashMap<>();
        // Maps rotation degrees to the four rotation indices: 0 to 0, -90 to 1, 180 to 2 and 90 to
        // 3.
        this.rotationMap.put(0, 0);
        this.rotationMap.put(-90, 1);
        this.rotationMap.put(180, 2);
        this.rotationMap.put(90, 3);
    }

    /**
     * 获取 CameraProvider 后解绑全部用例并通知渲染器
     */
    public void startCamera() {
        // Reset first, so frames are dropped from here on.
        cameraReady = false;
        ObservableFuture<c_2> future = c_2.b(activity);
        CameraFutureTask cameraFutureTask = new CameraFutureTask(this, future, 0);
        // The task runs on the main thread once the provider future completes.
        Executor executor = ContextExecutors.getMainExecutor(activity);
        ((FutureWrapper) future).delegate.addListener(cameraFutureTask, executor);
    }

    /**
     * 构建 {@link l_2} 用例
     */
    public final l_2 buildAnalysisUseCase() {
        l_2.e_2 builder = new l_2.e_2();
        Size aimedResolution = targetSize;
        a0_2 config = builder.a;
        // Every entry uses OPTIONAL priority: targetSize, the current display rotation, the
        // constant 1 and displayMode.
        config.E(x_2.i, r_2.c_2.OPTIONAL, aimedResolution);
        // Read at call time, so a rebind after rotating picks up the new rotation.
        int rotation = view.getDisplay().getRotation();
        Integer n = rotation;
        config.E(x_2.g, r_2.c_2.OPTIONAL, n);

        Integer n2 = 1;
        config.E(v_2.y, r_2.c_2.OPTIONAL, n2);

        int n3 = displayMode;
        config.E(v_2.z, r_2.c_2.OPTIONAL, n3);
        return builder.e();
    }

    public void setupCamera() {
        DebugLog.log("opencamera", "setupCamera");

        ObservableFuture<c_2> listenableFuture = c_2.b(activity);
        CameraFutureTask cameraFutureTask = new CameraFutureTask(this, listenableFuture, 1);
        Executor executor = ContextExecutors.getMainExecutor(activity);
        ((FutureWrapper) listenableFuture).delegate.addListener(cameraFutureTask, executor);
    }

    public CameraController setAspectRatio(int mode) {
        // The flags are raised only on a real change, so setting the same mode again causes no
        // rebind.
        if (this.aspectRatioMode != mode) {
            aspectChanged = true;
            resolutionChanged = true;
        }
        aspectRatioMode = mode;
        // Modes 0 and 2 use 480x640 (3:4) with a 1440x1920 target, three times the preview. Mode 1
        // uses 540x960 (9:16) with 2160x3840, four times the preview.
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
            // An unknown mode keeps the previous sizes, but the mode is still stored and the flags
            // are still raised.
            Log.e(TAG, "Aspect ratio error!");
        }
        // Returns this so calls can be chained.
        return this;
    }

    public interface FocusListener {
    }
}
