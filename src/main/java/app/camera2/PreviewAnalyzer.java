/*
 * Receives CameraX frames through analyze() and feeds two paths from each one. For detection, a
 * FaceDetector runs inline when Settings2.dismissed is set; otherwise, in mode 0 or 1, a
 * FaceTracker queues a copy of the frame for its face_detect thread. Next, the three planes are
 * copied into a DetectInput, which goes to FrameHandler on a camera_process thread only while
 * pendingCount is positive and the skip countdown has ended. UiHandler, on the main looper,
 * applies results to the PreviewOverlay and Presenter by message code. analyze holds the analyzer
 * lock and closes each ImageProxy.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.ui.PreviewOverlay;
import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;

import app.bean.CropRegion;
import app.callback2.CallbackDispatcher;
import app.camera3.CameraController;
import app.databinding.CameraMainBinding;
import app.dispatch.RectConverter;
import app.guide.GuideController;
import app.photo.ImageConverter;
import app.screen.Settings2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.util2.CommonUtils;

import detect.DetectConfig;
import detect.FrameInput;
import feature.FeatureProvider;
import feature.FeatureSet;
import guidance.DetectInput;
import guidance.FaceStatus;
import app.guide.GuideState;
import guidance.KeyPointMessage;
import guidance.ResultMessage;
import app.state.StateEvent;
import presenter.Presenter;
import app.log.DebugLog;
import app.common.DeviceOrientation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

public class PreviewAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Holds the Class.toString() form, which is "class " followed by the full class name.
     */
    public static String TAG = PreviewAnalyzer.class.toString();
    /**
     * Volatile so that analyze() sees setMode changes; the FaceTracker path runs only while the
     * mode is 0 or 1.
     */
    public volatile int mode = 0;
    /**
     * The last result code the presenter showed; message 101 resets it to 0.
     */
    public int state;
    /**
     * Drops by one for each analyzed frame and stops at 0, and no frame is dispatched while it is
     * above 0; starting from 5, frames 1 to 4 are skipped and frame 5 is the first that can pass.
     */
    public int skipCount = 5;
    public Handler workHandler;
    public Presenter presenter;
    public UiHandler uiHandler;
    public FaceTracker faceTracker;
    public FeatureProvider featureProvider;
    public FaceDetector faceDetector;
    public CropRegion config;
    /**
     * Gates FrameHandler: a frame is sent only while this is above 0, and each send resets it to
     * 0, so each positive value allows at most one conversion.
     */
    public AtomicInteger pendingCount;
    public CameraMainBinding camera;
    public PreviewOverlay overlay;
    public Listener listener;
    public HandlerThread workThread;
    public FaceStatus faceStatus;
    public StateEvent guideMode;
    /**
     * A value of -1 means the next frame starts a new fps measuring window.
     */
    public long fpsStartTime = -1;
    public long fpsElapsed = 0;
    public int frameCount = 0;
    /**
     * isFront reads lensFacing from this object and counts 0 as the front lens.
     */
    public CameraController cameraInfo;

    /**
     * The main-thread UiHandler and the Presenter are created here; the camera_process and face
     * threads are created later, on first use.
     */
    public PreviewAnalyzer(Context context, CameraMainBinding camera) {
        this.camera = camera;
        this.overlay = camera.previewOverlay;
        guideMode = StateEvent.GUIDE_MODE_AI;
        pendingCount = new AtomicInteger();
        pendingCount.set(0);
        uiHandler = new UiHandler(Looper.getMainLooper());
        featureProvider = new FeatureProvider(context);
        initPresenter();
    }

    /**
     * Returns whatever ResultExtractor.pairSecond maps the listener to, or null when no listener
     * is set.
     */
    public static Context getContext(PreviewAnalyzer previewAnalyzer) {
        return (Context) Optional.ofNullable(previewAnalyzer.listener).map(ResultExtractor.pairSecond).orElse(null);
    }

    /**
     * Posts the runnable to the main-looper UiHandler, or does nothing when that handler is null.
     */
    public static void postToHandler(PreviewAnalyzer previewAnalyzer, Runnable runnable) {
        Handler handler = previewAnalyzer.uiHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public static boolean isFront(PreviewAnalyzer previewAnalyzer) {
        return previewAnalyzer.cameraInfo.lensFacing == 0;
    }

    /**
     * Any result 103 still queued is removed first, so only the newest result reaches the
     * presenter.
     */
    public static void sendResult(PreviewAnalyzer previewAnalyzer, ResultMessage resultMessage) {
        Handler handler = previewAnalyzer.uiHandler;
        if (handler != null) {
            handler.removeMessages(103);
            Message message = previewAnalyzer.uiHandler.obtainMessage(103);
            message.obj = resultMessage;
            previewAnalyzer.uiHandler.sendMessage(message);
        }
    }

    @Override
    public void analyze(ImageProxy image) {
        // The analyzer lock orders frames with setMode, so a mode change takes effect between
        // frames.
        synchronized (this) {
            // Removing before sending keeps at most one message 108 queued; UiHandler uses it to
            // make the overlay visible and clear its user face rect.
            if (uiHandler != null) {
                uiHandler.removeMessages(108);
                uiHandler.sendEmptyMessage(108);
            }

            skipCount = Math.max(skipCount - 1, 0);
            DebugLog.log(TAG, "find_bug", "analyze", image.getWidth(), image.getHeight());
            camera.cameraView.getWidth();
            camera.cameraView.getHeight();
            updateFps();
            try {
                // Settings2.dismissed chooses the detector: FaceDetector runs synchronously on
                // this thread, while FaceTracker only queues a copy for its detect thread. Each is
                // created on first use and then kept.
                if (Settings2.dismissed) {
                    if (faceDetector == null) {
                        faceDetector = new FaceDetector();
                    }
                    faceDetector.detectFaces(image);
                } else {
                    if (mode == 1 || mode == 0) {
                        if (faceTracker == null) {
                            faceTracker = new FaceTracker(cameraInfo);
                        }
                        faceTracker.process(image, guideMode, config);
                    }
                }

                // A DetectInput is built for every frame even when dispatchFrame then drops it;
                // buildPlanes copies the data, so it outlives image.close().
                int imageRotation = ImageUtil.mapOrientation2ImageRotation(image.getImageInfo().getRotationDegrees(), DeviceOrientation.current);
                FeatureSet features = featureProvider.create();
                DetectInput detectInput = new DetectInput();
                detectInput.planes = buildPlanes(image);
                detectInput.width = image.getWidth();
                detectInput.height = image.getHeight();
                detectInput.rotation = imageRotation;
                detectInput.deviceOrientation = DeviceOrientation.getRotation();
                detectInput.features = features;
                detectInput.front = isFront(this) ? 1 : 0;
                dispatchFrame(detectInput);
            } catch (Exception e) {
                e.printStackTrace();
                String stackTraceString = Log.getStackTraceString(e);
                DebugLog.trace(new StringBuilder().append("ImageAnalyzer-analyze-crash:").toString());
                DebugLog.trace(new StringBuilder().append("find_bug-").append("ImageAnalyzer-analyze-crash:").toString());
                DebugLog.trace(stackTraceString);
                DebugLog.log(TAG, new StringBuilder().append("app_crash_analyzer:").append(stackTraceString).toString());
            } finally {
                // Closing the image in finally releases it on every path; CameraX does not deliver
                // the next frame to the analyzer until the current one is closed.
                image.close();
            }
            return;
        }
    }

    /**
     * Copies the plane's readable bytes into a new heap buffer that is flipped and ready to read.
     * The source is rewound before and after the copy, so the CameraX buffer is left at position
     * 0.
     */
    public final DetectInput.Plane buildPlane(ImageProxy image, int index) {
        ByteBuffer buffer = image.getPlanes()[index].getBuffer();
        DetectInput.Plane plane = new DetectInput.Plane();
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.capacity());
        buffer.rewind();
        byteBuffer.put(buffer);
        buffer.rewind();
        byteBuffer.flip();
        plane.buffer = byteBuffer;
        plane.pixelStride = image.getPlanes()[index].getPixelStride();
        plane.rowStride = image.getPlanes()[index].getRowStride();
        return plane;
    }

    /**
     * The camera_process thread and FrameHandler start on the first call, even if that frame is
     * then dropped. A frame passes only when pendingCount is above 0 and skipCount is 0, and
     * pendingCount is zeroed before sending, so later frames wait for the next request.
     */
    public final void dispatchFrame(DetectInput image) {
        if (workHandler == null) {
            workThread = new HandlerThread("camera_process");
            workThread.start();
            workHandler = new FrameHandler(this, workThread.getLooper());
        }

        if (pendingCount.get() <= 0 || skipCount > 0) {
            return;
        }
        if (workHandler != null) {
            pendingCount.set(0);
            Message message = workHandler.obtainMessage(100);
            message.obj = image;
            workHandler.sendMessage(message);
        }
    }

    /**
     * Each frame after the first adds the time since the previous frame and counts one; for
     * example, 30 frames over 1000 ms logs 30. Once the window reaches 5000 ms everything resets,
     * and the next frame only restarts the clock.
     */
    public final void updateFps() {
        if (fpsStartTime < 0) {
            fpsStartTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            fpsElapsed += (now - fpsStartTime);
            frameCount++;
            int fps = fpsElapsed > 0 ? (int) (frameCount * 1000 / fpsElapsed) : 0;

            DebugLog.log(TAG, "fps", fps);
            fpsStartTime = now;
            if (fpsElapsed >= 5000) {
                fpsStartTime = -1;
                frameCount = 0;
                fpsElapsed = 0;
            }
        }
    }

    /**
     * Always returns planes 0, 1 and 2 in that order, which FrameHandler reads as Y, U and V.
     */
    public final List<DetectInput.Plane> buildPlanes(ImageProxy image) {
        List<DetectInput.Plane> planes = new ArrayList<DetectInput.Plane>();
        planes.add(buildPlane(image, 0));
        planes.add(buildPlane(image, 1));
        planes.add(buildPlane(image, 2));
        return planes;
    }

    public void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter(new CallbackDispatcher(this));
        }
    }

    /**
     * Synchronized on the analyzer, like analyze(), so the new mode is never applied partway
     * through a frame.
     */
    public void setMode(int mode) {
        synchronized (this) {
            if (this.mode != mode) this.mode = mode;
        }
    }

    public interface Listener {
        AppBaseActivity getActivity();

        Context getContext();

        void onFrame(GuideState state);
    }

    /**
     * The per-frame path when Settings2.dismissed is false. process() copies each frame and posts
     * it to the face_detect thread, while the GuideController built in the constructor takes a
     * ListenerBridge over this tracker as its callback.
     */
    public class FaceTracker {
        // outer analyzer, for tasks that run outside this class
        public final PreviewAnalyzer analyzer = PreviewAnalyzer.this;
        public GuideController detectorLoop;
        public Handler detectHandler;
        public final ImageConverter frameBuffer = new ImageConverter();
        public HandlerThread detectThread;
        public pl.droidsonroids.gif.GifDrawable loadingAnimation;
        public boolean running;
        public int retryCount;
        public app.guide.FaceTracker detector;

        /**
         * The GuideController receives whatever ItemMapper.IMAGE_SIZE_MAPPER maps the listener to,
         * cast to AppBaseActivity, or null when there is no listener. The face_detect thread and
         * its DetectHandler are created once for each tracker.
         */
        public FaceTracker(CameraController c) {
            detectorLoop = new GuideController((AppBaseActivity) Optional.ofNullable(listener).map(ItemMapper.IMAGE_SIZE_MAPPER).orElse(null), c);
            detectorLoop.callback = new ListenerBridge(this);
            if (detector == null) {
                detector = new app.guide.FaceTracker(getContext(PreviewAnalyzer.this));
            }
            retryCount = 0;
            if (detectHandler == null) {
                detectThread = new HandlerThread("face_detect");
                detectThread.start();
                detectHandler = new DetectHandler(this, detectThread.getLooper());
            }
        }

        /**
         * Builds the loading GIF only once, set to play a single loop with an AnimationEndListener
         * attached; later calls keep the existing drawable.
         */
        public final void startLoading() {
            if (loadingAnimation == null) {
                pl.droidsonroids.gif.GifDrawable animation;
                try {
                    animation = new pl.droidsonroids.gif.GifDrawable(getContext(PreviewAnalyzer.this).getResources(), R.drawable.loading);
                } catch (IOException e) {
                    e.printStackTrace();
                    animation = null;
                }
                loadingAnimation = animation;
                animation.reset();
                loadingAnimation.setLoopCount(1);
                loadingAnimation.addAnimationListener(new AnimationEndListener(this));
            }
        }

        /**
         * Ends the guide: its analysis stops, its "face_position" thread quits and the loading GIF is
         * cleared. The detect thread is left running for the release message (101) that callers
         * send next.
         */
        public void release() {
            GuideController controller = detectorLoop;
            if (controller != null) {
                controller.stop();
                if (controller.workerThread != null) {
                    controller.workerThread.quitSafely();
                }
            }
            HandlerPosts.postFrameTask(this, 2, analyzer);
        }

        /**
         * Queues message 101 on the GuideController's handler after dropping any 101 already
         * waiting, so only one is pending.
         */
        public void stopDetect() {
            GuideController controller = detectorLoop;
            if (controller != null) {
                Handler handler = controller.handler;
                if (handler != null) {
                    handler.removeMessages(101);
                    controller.handler.sendEmptyMessage(101);
                }
            }
        }

        /**
         * Does nothing until the camera view has been laid out with a positive width. The view
         * size becomes the ROI and ImageConverter copies the frame. Any frame (message 100) still
         * waiting on the detect thread is dropped first, so a slow detector sees only the newest
         * frame.
         */
        public void process(ImageProxy image, StateEvent stateEvent, CropRegion cropRegion) {
            int w = camera.cameraView.getWidth();
            int h = camera.cameraView.getHeight();
            if (w <= 0) {
                return;
            }
            int rotation = image.getImageInfo().getRotationDegrees();
            int imageRotation = ImageUtil.mapOrientation2ImageRotation(rotation, DeviceOrientation.current);
            int sensorOrientation = imageRotation;

            RectF rectF = new RectF(0, 0, w, h);
            image.getHeight();
            int col = image.getWidth();
            ByteBuffer buffer = frameBuffer.convert(image, col);
            FrameInput detectInput = new FrameInput();
            detectInput.buffer = buffer;
            detectInput.width = image.getWidth();
            detectInput.height = image.getHeight();
            detectInput.frameRotation = image.getImageInfo().getRotationDegrees();
            // The field imageRotation receives the mapped rotation held in the local
            // sensorOrientation, while the field sensorOrientation receives the raw rotation
            // degrees.
            detectInput.imageRotation = sensorOrientation;
            detectInput.deviceOrientation = DeviceOrientation.getRotation();
            detectInput.sensorOrientation = rotation;
            isFront(PreviewAnalyzer.this);
            detectInput.stateEvent = stateEvent;
            detectInput.roi = rectF;
            detectInput.cropRegion = cropRegion;
            if (detectHandler != null) {
                detectHandler.removeMessages(100);
                Message message = detectHandler.obtainMessage(100);
                message.obj = detectInput;
                detectHandler.sendMessage(message);
            }
        }

    }

    /**
     * Inline detection path used when Settings2.dismissed is set. Each frame becomes a native RGB
     * image, the detector is set up again for the current view size, and the first detected
     * rectangle, or none, goes to the overlay.
     */
    public class FaceDetector {

        public app.guide.FaceTracker detector;
        public ImageConverter bufferPool = new ImageConverter();

        public FaceDetector() {
            if (detector == null) {
                detector = new app.guide.FaceTracker(getContext(PreviewAnalyzer.this));
            }
        }

        public void detectFaces(ImageProxy image) {
            int viewWidth = PreviewAnalyzer.this.camera.cameraView.getWidth();
            PreviewAnalyzer.this.camera.cameraView.getWidth();

            if (viewWidth <= 0) {
                return;
            }
            // The dimensions are crossed: width holds image.getHeight() and height holds
            // image.getWidth(), and both go to the RGB converter in that form.
            int width = image.getHeight();
            int height = image.getWidth();

            int rotation = image.getImageInfo().getRotationDegrees();
            int imageRotation = ImageUtil.mapOrientation2ImageRotation(rotation, DeviceOrientation.current);
            int front = PreviewAnalyzer.isFront(PreviewAnalyzer.this) ? 1 : 0;
            ByteBuffer buffer = bufferPool.convert(image, height);
            CVImage nativeImage;
            try {
                long imageHandle = ImageUtil.convertJavaByteBuffer2NativeImageRGB(buffer, width, height, imageRotation, front);
                nativeImage = ImageUtil.getNativeImage(imageHandle);
                nativeImage.setNativeImage(imageHandle);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed conversion leaves nativeImage null, and detection still runs with it.
                nativeImage = null;
            }
            RectF[] detected = null;
            if (detector != null) {
                // This is the preview height scaled to the view width with the image aspect kept;
                // an image of 640x480 and a view width of 1080 give 640*1080/480 = 1440.
                int scaledHeight = (image.getWidth() * viewWidth) / image.getHeight();
                DetectConfig detectConfig = new DetectConfig();
                detectConfig.imageWidth = image.getWidth();
                detectConfig.imageHeight = image.getHeight();
                detectConfig.viewWidth = viewWidth;
                detectConfig.viewHeight = scaledHeight;
                // The detector is initialized again with this config on every frame.
                detector.initDetector(detectConfig);
                DetectInput detectInput = new DetectInput();
                detectInput.planes = buildPlanes(image);
                detectInput.nativeImage = nativeImage;
                detectInput.width = image.getWidth();
                detectInput.height = image.getHeight();
                detectInput.rawRotation = rotation;
                detectInput.rotation = ImageUtil.mapOrientation2ImageRotation(rotation, DeviceOrientation.current);
                detectInput.deviceOrientation = DeviceOrientation.getRotation();
                detectInput.front = (PreviewAnalyzer.isFront(PreviewAnalyzer.this) ? 1 : 0);
                detected = detector.detectFace(detectInput);
            }
            // Only the first rectangle is shown, a null result clears the user face rect, and the
            // target face is cleared in both cases.
            if (detected != null) {
                RectF firstRect = CommonUtils.firstElement(detected);
                overlay.setUserFaceRect(RectConverter.toRect(firstRect));
            } else {
                overlay.setUserFaceRect(null);
            }

            overlay.setTargetFace(null, false);
        }

    }

    /**
     * Runs on the main looper and applies each message by its code. 100 clears both face rects and
     * 101 resets the presenter. 102 shows the user face unless the status is SUCCESS, and 103
     * prompts a result. 104 sets key points, 105 and 107 clear the user and target rects, and 106
     * sets the target rect. 108 shows the overlay, 109 redraws it, and 110 stores the face status.
     */
    public class UiHandler extends Handler {

        public UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Canvas canvas = null;
            switch (msg.what) {
                case 110:
                    // The stored status decides how later 102 messages are drawn.
                    PreviewAnalyzer.this.faceStatus = (FaceStatus) msg.obj;
                    return;
                case 103:
                    ResultMessage resultMessage = (ResultMessage) msg.obj;
                    int code = resultMessage.code;
                    Presenter currentPresenter = presenter;
                    // A prompt is shown only when the code changes, except code 1, which is shown
                    // every time; codes 3, 3, 1, 1 prompt for the first 3 and for both 1s.
                    if (currentPresenter != null && (state != code || code == 1)) {
                        state = code;
                        currentPresenter.prompt(resultMessage.content, resultMessage.detail, resultMessage.extra);
                    }
                    return;
                case 102:
                    Rect userFace;
                    userFace = (Rect) msg.obj;
                    if (overlay != null) {
                        // With status SUCCESS, both rects are cleared instead of the user face
                        // being drawn.
                        if (faceStatus == FaceStatus.SUCCESS) {
                            overlay.setUserFaceRect(null);
                            overlay.setTargetFaceRect(null);
                        } else {
                            overlay.setUserFaceRect(userFace);
                        }
                    }
                    return;

                case 105:
                    if (overlay == null) {
                        return;
                    }
                    overlay.setUserFaceRect(null);

                    return;
                case 106:
                    Rect targetFace = (Rect) msg.obj;
                    if (overlay == null) {
                        return;
                    }
                    overlay.setTargetFaceRect(targetFace);
                    return;
                case 107:
                    if (overlay == null) {
                        return;
                    }
                    overlay.setTargetFaceRect(null);
                    return;

                case 108:
                    if (overlay == null) {
                        return;
                    }
                    if (overlay.getVisibility() != View.VISIBLE) {
                        overlay.setVisibility(View.VISIBLE);
                    }

                    // Case 109 holds this same overlay lock while drawing, so the rect is not
                    // cleared in the middle of a draw.
                    synchronized (overlay) {
                        overlay.userFaceRect = null;
                    }
                    return;
                case 109:
                    if (overlay == null) {
                        return;
                    }
                    synchronized (overlay) {
                        // The overlay is drawn straight onto its surface holder, and the canvas is
                        // posted back in finally only if lockCanvas returned one.
                        if (overlay.holder != null) {
                            try {
                                canvas = overlay.holder.lockCanvas();
                                overlay.drawOverlay(canvas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (canvas != null) {
                                    overlay.holder.unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                    }
                    return;
                case 104:
                    KeyPointMessage keyPoints = (KeyPointMessage) msg.obj;
                    if (overlay == null) return;
                    overlay.realKeyPoints = keyPoints.realKeyPoints;
                    overlay.setTargetKeyPoints(keyPoints.targetKeyPoints);
                    return;
                case 101:
                    // The presenter always exists here, because the constructor calls
                    // initPresenter.
                    presenter.reset();
                    state = 0;
                    return;
                case 100:
                    if (overlay == null) return;
                    overlay.setUserFaceRect(null);
                    overlay.setTargetFaceRect(null);
            }
        }
    }
}
