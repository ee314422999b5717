/*
 * Runs per-frame pose checks and throttles requests to a recommendation service. Each analyze call
 * reads the pose detector's frame and decides from the frame history whether pose is enabled. It
 * then either consumes a recommendation already in the guide holder, or, when idle, it waits until
 * enough time has passed and the face has moved, posts a request on the main thread and marks it
 * pending. The result callback fills the guide holder, and consuming it returns the analyzer to
 * idle.
 */
package app.pose;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import app.callback2.RotationUtils;
import androidx.lifecycle.ViewModelProvider;

import app.frame.FrameAnalyzer;
import app.camera2.CameraViewModel;
import app.detector.PoseDetector;
import app.dispatch.ActionConsumer;
import app.filter2.DetectEvent;
import app.log.DebugLog;
import app.model.DetectResult;
import app.model.PoseRequest;
import app.screen.DimensionUtils;
import app.screen.Settings2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ResultMapper;
import shot.ShotType;
import app.data.ObservableValue;
import app.util2.CommonUtils;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;
import com.renbelor.network.bean.AiGuideResult;

import java.util.Optional;

public class PoseAnalyzer extends FrameAnalyzer {
    /**
     * This is the time of the last sent request, or of construction or reset. A new request needs
     * more than recommendThreshold ms since then.
     */
    public long lastRequestTime;
    public FrameHistory history;
    public Handler handler;
    // 1 = idle, 2 = recommendation request pending
    public int state;
    /**
     * The minimum gap in ms between requests, set to 2000 here and in reset.
     */
    public long recommendThreshold;
    public PoseDetector poseDetector;
    /**
     * The face rect stored when a recommendation is consumed. Later requests compare the current
     * face's center against it.
     */
    public ObservableValue rectHolder;
    /**
     * The latest recommendation result. A non-null value means a result waits to be consumed on
     * the next frame.
     */
    public ObservableValue guideHolder;
    public AppBaseActivity activity;
    public CameraViewModel viewModel;

    public PoseAnalyzer(AppBaseActivity activity) {
        super(3);
        this.activity = activity;
        this.lastRequestTime = System.currentTimeMillis();
        this.recommendThreshold = 2000L;
        DimensionUtils.getScreenWidth(activity);
        this.history = new FrameHistory();
        this.poseDetector = new PoseDetector(activity, null);
        ViewModelProvider provider = new ViewModelProvider(activity);
        this.viewModel = provider.get(CameraViewModel.class);
        this.guideHolder = new ObservableValue(7);
        this.rectHolder = new ObservableValue(7);
        this.handler = new Handler(Looper.getMainLooper());
        this.state = 1;
    }

    @Override
    public DetectResult analyze(PoseRequest request) {
        CVImage cvImage = request.image;
        RectF faceRect = request.faceRect;
        RectF screenRect = request.screenRect;
        int width = request.width;
        int height = request.height;
        int rotation = request.rotation;
        // statusFlag must be non-null, since it is unboxed below.
        Boolean isEmulator = request.statusFlag;

        DebugLog.log("TimingPoseAnalyzer", "poseAnalyze", "姿态检测",
                   System.currentTimeMillis() - lastRequestTime,
                   "mRecommendThreshold", recommendThreshold);

        Optional.ofNullable(poseDetector)
            .map(PoseDetector::getFrame)
            .map(ItemMapper.FACE_SUMMARY_MAPPER)
            .map(ResultMapper.FACE_SUMMARY_VALID)
            .ifPresent(new ActionConsumer(this));

        // Pose counts as enabled only when a history list exists and the stableCount mapping
        // yields true. With no history list it is false.
        boolean poseEnabled = (Boolean) Optional.ofNullable(this.history.frames)
            .map(ResultExtractor.stableCount)
            .orElse(Boolean.FALSE);

        AiGuideResult aiGuideResult = (AiGuideResult) this.guideHolder.value;
        DetectResult detectResult = null;

        if (aiGuideResult != null) {
            float[] faceRectArr = aiGuideResult.getFaceRect();
            // Only a four-value x, y, w, h rect is used. Any result is consumed, so the next
            // request can follow.
            if (faceRectArr != null && faceRectArr.length == 4) {
                int orientation = CommonUtils.computeRotation(request.sensorOrientation, request.displayRotation);
                // Example: x=10, y=20, w=30, h=40 becomes left 10, top 20, right 40, bottom 60
                // before rotating. The angle (360 - rotation) % 360 maps 0 to 0 and 90 to 270.
                RectF rotatedFaceRect = RotationUtils.rotateRect(
                    new RectF(faceRectArr[0], faceRectArr[1],
                              faceRectArr[0] + faceRectArr[2],
                              faceRectArr[1] + faceRectArr[3]),
                    (360 - rotation) % 360, 1.0f, 1.0f);
                // The rect is stored back in x, y, w, h form, the same layout it arrived in.
                aiGuideResult.setFaceRect(new float[]{
                    rotatedFaceRect.left, rotatedFaceRect.top,
                    rotatedFaceRect.width(), rotatedFaceRect.height()});
                ShotType shotType = ShotType.DISTANCE_SHOT;
                // When statusFlag is true no result is built, but the stored recommendation is
                // still cleared below.
                if (!isEmulator) {
                    detectResult = new DetectResult();
                    detectResult.detectedFace = null;
                    detectResult.shotType = shotType;
                    detectResult.status = 1;
                    detectResult.orientation = orientation;
                    detectResult.guideResult = aiGuideResult;
                    detectResult.requested = true;
                    // Keeps this frame's face so the next request waits until the face moves away
                    // from it.
                    rectHolder.update(faceRect);
                }
            }
            if (guideHolder != null) {
                guideHolder.clearCache();
            }
            // Returns to idle whatever the result held, so an empty or malformed result never
            // blocks later requests.
            state = 1;
        } else if (poseEnabled && state == 1) {
            boolean canRequest = System.currentTimeMillis() - lastRequestTime > recommendThreshold;
            if (canRequest) {
                // Only request again once the face has moved far enough
                RectF prevFaceRect = (RectF) rectHolder.value;
                // Example: with a 1080 px wide screen rect and epsilon 0.05, the center must move
                // more than 54 px. If either rect is missing, the distance is the full screen
                // width.
                float threshold = screenRect.width() * Settings2.epsilon;
                float currentDist = prevFaceRect != null && faceRect != null ?
                    RotationUtils.centerDistance(prevFaceRect, faceRect) : (float) screenRect.width();
                if (threshold < currentDist && !isEmulator) {
                    long now = System.currentTimeMillis();
                    // The timer restarts before posting, so the next request waits at least
                    // recommendThreshold ms after this one.
                    lastRequestTime = now;
                    DebugLog.log("TimingPoseAnalyzer", "request_algorithm", "开始请求推荐接口");
                    byte[] imageData = ImageUtil.convertCVImage2bytes(cvImage.getNativeImage(), 512);
                    DebugLog.log("TimingPoseAnalyzer", "request_algorithm", "cameraPreviewData", imageData);
                    // State 2 blocks further requests until a result is consumed or clear() runs.
                    handler.post(new RecommendRequestTask(this, imageData));
                    state = 2;
                }
            }
        }

        DetectResult result = detectResult;
        // Frames without a consumed recommendation get a fresh result with requested false. Every
        // result gets the enabled flag.
        if (result == null) {
            result = new DetectResult();
            result.requested = false;
        }
        result.enabled = poseEnabled;
        return result;
    }

    @Override
    public void reset() {
        // Restarts the request timer, so no request goes out for the next 2000 ms, and drops the
        // stored face rect.
        recommendThreshold = 2000L;
        lastRequestTime = System.currentTimeMillis();
        if (rectHolder != null) {
            rectHolder.clearCache();
        }
    }

    @Override
    public void clear() {
        if (guideHolder != null) {
            // A request already posted can still fill guideHolder afterward through the result
            // callback.
            guideHolder.clearCache();
        }
        state = 1;
    }
}
