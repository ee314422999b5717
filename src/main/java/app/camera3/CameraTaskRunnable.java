/*
 * Each constructor records a kind number and a target, and run switches on that kind. Kind 0 is
 * posted to the view by CameraFutureTask. It builds the lens selector and binds CameraX use cases
 * to the activity's lifecycle: all of them on first setup, and later only what the controller's
 * change flags ask for. The other kinds each make one public call on an ExoPlayer or OkHttp
 * object, such as releasing a DRM session or evicting idle connections, or only null-check the
 * target.
 */
package app.camera3;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import app.log.DebugLog;

import com.renbelor.aicamera.AppBaseActivity;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.ws.RealWebSocket;

public final class CameraTaskRunnable
        implements Runnable {
    /**
     * Set only by the constructors, so it is always one of 0, 2, 3 or 5 to 10 and always matches
     * the class of target.
     */
    public final int kind;
    public final Object target;

    public CameraTaskRunnable(DrmSession target) {
        this.kind = 3;
        this.target = target;
    }

    public CameraTaskRunnable(com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference target) {
        this.kind = 2;
        this.target = target;
    }

    // Kinds 1 (an ExoPlayer-internal runnable, class not identified) and 4 (HLS; exoplayer-hls is
    // not a dependency) are left out.

    public CameraTaskRunnable(SsMediaSource target) {
        this.kind = 5;
        this.target = target;
    }

    public CameraTaskRunnable(DefaultTimeBar target) {
        this.kind = 6;
        this.target = target;
    }

    public CameraTaskRunnable(StyledPlayerControlView target) {
        this.kind = 7;
        this.target = target;
    }

    public CameraTaskRunnable(SphericalGLSurfaceView target) {
        this.kind = 8;
        this.target = target;
    }

    public CameraTaskRunnable(RealConnectionPool target) {
        this.kind = 9;
        this.target = target;
    }

    public CameraTaskRunnable(RealWebSocket target) {
        this.kind = 10;
        this.target = target;
    }

    public CameraTaskRunnable(CameraController target) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * Each call makes its own Timer; cancelling it in finally after the single run ends the timer
     * thread even when the task throws.
     */
    private static void scheduleOnce(final Runnable task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Only kind 10 reaches default, as no constructor sets any other unlisted kind.
                RealWebSocket webSocket = (RealWebSocket) this.target;
                // The web socket's writer loop (writeOneFrame) is package-private; OkHttp runs it itself.
                Objects.requireNonNull(webSocket);
                return;
            }
            case 9: {
                // cleanup(now) is package-private; evictAll() is the public call that evicts idle connections.
                ((RealConnectionPool) this.target).evictAll();
                return;
            }
            case 8: {
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                // The view's release of its surface on detach (listeners, texture and surface fields)
                // is private; onPause() is the public call that stops its rendering.
                sphericalGLSurfaceView.onPause();
                return;
            }
            case 7: {
                StyledPlayerControlView controlView = (StyledPlayerControlView) this.target;
                // updateProgress() is private; the view schedules it itself while it is shown.
                Objects.requireNonNull(controlView);
                return;
            }
            case 6: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                // stopScrubbing(false) is private; the time bar runs it itself after key scrubbing.
                Objects.requireNonNull(timeBar);
                return;
            }
            case 5: {
                SsMediaSource mediaSource = (SsMediaSource) this.target;
                // startLoadingManifest() is private; the source schedules its manifest refreshes itself.
                Objects.requireNonNull(mediaSource);
                return;
            }
            // Kind 3 releases the DrmSession with no event dispatcher, so no listener is told of
            // this release.
            case 3: {
                ((DrmSession) this.target).release(null);
                return;
            }
            case 2: {
                // A pre-acquired session reference: release() releases its session once and drops
                // it from its manager.
                ((com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference) this.target).release();
                return;
            }
            case 0: {
                CameraController cameraController = (CameraController) this.target;
                Objects.requireNonNull(cameraController);

                DebugLog.log("opencamera", "cameraPreview-post");

                // A fresh selector for the current lens facing replaces the old one on every run.
                int lensFacing = cameraController.lensFacing;
                // requireLensFacing(1) selects a back camera and 0 a front one.
                cameraController.useCaseGroup = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                // On the first run everything is unbound and rebuilt without reading the change
                // flags, so any flag raised earlier stays set for the next run.
                if (cameraController.initialSetup) {
                    cameraController.cameraProvider.unbindAll();

                    Preview.Builder builder;
                    // Mode 2 asks for previewSize directly. Modes 0 and 1 pass the mode to
                    // setTargetAspectRatio, where CameraX reads 0 as 4:3 and 1 as 16:9 and picks
                    // the size itself.
                    if (2 == cameraController.aspectRatioMode) {
                        builder = new Preview.Builder();
                        builder.setTargetResolution(cameraController.previewSize);
                    }
                    else {
                        builder = new Preview.Builder();
                        int aspectRatio = cameraController.aspectRatioMode;
                        builder.setTargetAspectRatio(aspectRatio);
                    }
                    // Each use case takes the display rotation current at bind time.
                    int previewRotation = cameraController.view.getDisplay().getRotation();
                    builder.setTargetRotation(previewRotation);

                    cameraController.preview = builder.build();
                    // The view's renderer is the surface provider, so CameraX asks it for the
                    // surface that preview frames are drawn into.
                    cameraController.preview.setSurfaceProvider(cameraController.view.getCameraRender());

                    ImageAnalysis.Builder adjusting = new ImageAnalysis.Builder();
                    Size aimedAnalysisSize = cameraController.analysisSize;
                    adjusting.setTargetResolution(aimedAnalysisSize);
                    int analysisRotation = cameraController.view.getDisplay().getRotation();
                    adjusting.setTargetRotation(analysisRotation);
                    // With KEEP_ONLY_LATEST, frames that arrive while the single-thread analyzer
                    // is busy are dropped and only the newest waits, so slow analysis builds no
                    // backlog.
                    adjusting.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
                    adjusting.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888);

                    cameraController.imageAnalysis = adjusting.build();

                    Executor executor = cameraController.ioExecutor;
                    ImageAnalysis.Analyzer analyzer = cameraController.zoomListener;
                    cameraController.imageAnalysis.setAnalyzer(executor, analyzer);

                    ImageCapture useCase = cameraController.buildAnalysisUseCase();
                    cameraController.useCase = useCase;

                    AppBaseActivity activity = cameraController.activity;
                    CameraSelector selector = cameraController.useCaseGroup;
                    Preview preview = cameraController.preview;
                    ImageAnalysis analysis = cameraController.imageAnalysis;

                    // All three use cases are bound in one call to the activity's lifecycle. If no
                    // camera matches the selector, bindToLifecycle throws and the fields below
                    // keep their old values.
                    Camera camera = cameraController.cameraProvider.bindToLifecycle(activity, selector, preview, analysis, useCase);
                    // Replaced on every bind, so later zoom calls reach the camera just bound.
                    cameraController.camera = camera.getCameraControl();
                    cameraController.cameraInfo = camera.getCameraInfo();
                    // Cleared only after a bind that did not throw, so a failed first setup is
                    // retried in full on the next setupCamera.
                    cameraController.initialSetup = false;

                    // 2000 ms one-shot timer; the task runs on the timer's own thread, not the
                    // main thread.
                    scheduleOnce(new CameraWatchdogTask(cameraController), 2000L);
                }
                else {
                    // A ratio change needs every use case rebuilt with the new sizes, hence the
                    // full unbind first. With no flag set, this branch leaves the current bindings
                    // untouched.
                    if (cameraController.aspectChanged) {
                        cameraController.cameraProvider.unbindAll();

                        Preview.Builder builder;
                        if (2 == cameraController.aspectRatioMode) {
                            builder = new Preview.Builder();
                            builder.setTargetResolution(cameraController.previewSize);
                        }
                        else {
                            builder = new Preview.Builder();
                            int aspectRatio = cameraController.aspectRatioMode;
                            builder.setTargetAspectRatio(aspectRatio);
                        }
                        int previewRotation = cameraController.view.getDisplay().getRotation();
                        builder.setTargetRotation(previewRotation);

                        cameraController.preview = builder.build();
                        cameraController.preview.setSurfaceProvider(cameraController.view.getCameraRender());

                        ImageAnalysis.Builder adjusting = new ImageAnalysis.Builder();
                        Size aimedAnalysisSize = cameraController.analysisSize;
                        adjusting.setTargetResolution(aimedAnalysisSize);
                        int analysisRotation = cameraController.view.getDisplay().getRotation();
                        adjusting.setTargetRotation(analysisRotation);
                        adjusting.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
                        adjusting.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888);

                        cameraController.imageAnalysis = adjusting.build();
                        Executor executor = cameraController.ioExecutor;
                        ImageAnalysis.Analyzer analyzer = cameraController.zoomListener;
                        cameraController.imageAnalysis.setAnalyzer(executor, analyzer);

                        ImageCapture useCase = cameraController.buildAnalysisUseCase();
                        cameraController.useCase = useCase;

                        AppBaseActivity activity = cameraController.activity;
                        CameraSelector selector = cameraController.useCaseGroup;
                        Preview preview = cameraController.preview;
                        ImageAnalysis analysis = cameraController.imageAnalysis;

                        Camera camera = cameraController.cameraProvider.bindToLifecycle(activity, selector, preview, analysis, useCase);
                        cameraController.camera = camera.getCameraControl();
                        cameraController.cameraInfo = camera.getCameraInfo();
                        scheduleOnce(new CameraRestartTask(cameraController), 2000L);
                        // Cleared after the rebind, so if the bind throws the flag stays set and
                        // the next setupCamera tries again.
                        cameraController.aspectChanged = false;
                    }

                    // resolutionChanged has no work of its own here; it is only reset.
                    if (cameraController.resolutionChanged) {
                        cameraController.resolutionChanged = false;
                    }

                    // Only the capture use case is swapped here; preview and analysis stay bound.
                    if (cameraController.rebindPending) {
                        ImageCapture previousUseCase = cameraController.useCase;
                        // Skipped when no capture use case exists yet.
                        if (previousUseCase != null) {
                            cameraController.cameraProvider.unbind(previousUseCase);
                        }
                        ImageCapture useCase = cameraController.buildAnalysisUseCase();
                        cameraController.useCase = useCase;
                        AppBaseActivity activity = cameraController.activity;
                        CameraSelector selector = cameraController.useCaseGroup;

                        // Binding the new ImageCapture to the same lifecycle and selector adds it
                        // alongside the use cases already bound; the returned control and info
                        // replace the stored ones.
                        Camera camera = cameraController.cameraProvider.bindToLifecycle(activity, selector, useCase);
                        cameraController.camera = camera.getCameraControl();
                        cameraController.cameraInfo = camera.getCameraInfo();

                        // Both flags end cleared, so a capture rebind also consumes a pending
                        // resolution change.
                        cameraController.rebindPending = false;
                        cameraController.resolutionChanged = false;
                    }
                }
                return;
            }
        }
    }
}
