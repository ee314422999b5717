/*
 * Coordinates shot guidance for the camera screen. It owns a PoseGuideAnalyzer, a per-shot-type
 * table of ModeGuideProvider, observable status values, and a "face_position" worker thread whose
 * handler is a FacePositionHandler. Outgoing events (refresh, face positions, results) go through
 * the callback, which is cast to ListenerBridge and reach its holder's PreviewAnalyzer; each of
 * these calls does nothing while callback is unset. stop releases the analyzer and resets status.
 */
package app.guide;

import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;

import app.camera.CountingCache;
import app.camera2.ListenerBridge;
import app.camera2.PreviewAnalyzer;
import app.camera3.CameraController;
import guidance.ResultMessage;
import shot.ShotType;
import app.filter2.DetectEvent;
import app.frame.FrameAnalyzer;
import app.data.ObservableValue;
import detect.FaceDetectResult;
import app.screen.Settings2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ValidityPredicate;
import state.MatchState;
import com.renbelor.aicamera.AppBaseActivity;

import guide2.GuideProvider;
import guide2.ModeGuideProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class GuideController {
    public AppBaseActivity activity;
    public GuideCallback callback;
    public boolean running = false;
    public FrameAnalyzer analyzer;
    public String statusText = "";
    public ObservableValue statusFlag;
    public ObservableValue distanceResult;
    public ObservableValue mediumResult;
    public ObservableValue clearFlag;
    public Map<ShotType, GuideProvider> shotStrategies;
    public HandlerThread workerThread;
    public Handler handler;
    public ObservableValue positionDescription;
    public MatchState frameCache;
    /**
     * Declares no methods; every use casts the callback to ListenerBridge, so an assigned callback
     * must be one.
     */
    public interface GuideCallback {
    }
    public GuideController(AppBaseActivity activity, CameraController cameraController) {
        this.activity = activity;
        // handler is still null during construction, so each controller starts its own worker
        // thread here.
        if (handler == null) {
            workerThread = new HandlerThread("face_position");
            workerThread.start();
            handler = new FacePositionHandler(this, workerThread.getLooper());
        }
        shotStrategies = new HashMap<>();
        // Shot type maps to provider mode: distance 1, medium 2, close 0, matching the table in
        // PoseGuideAnalyzer.
        shotStrategies.put(ShotType.DISTANCE_SHOT, new ModeGuideProvider(1));
        shotStrategies.put(ShotType.MEDIUM_SHOT, new ModeGuideProvider(2));
        shotStrategies.put(ShotType.CLOSE_SHOT, new ModeGuideProvider(0));
        analyzer = new PoseGuideAnalyzer(activity, cameraController);
        statusFlag = new ObservableValue(7);
        statusFlag.update(Boolean.FALSE);
        // Cache sizes are read from Settings2.retryCount once, at construction.
        distanceResult = new CountingCache<>(Settings2.retryCount);
        mediumResult = new CountingCache<>(Settings2.retryCount);
        clearFlag = new ObservableValue(7);
        positionDescription = new ObservableValue(7);
        frameCache = new MatchState();
    }
    public final void sendRefresh() {
        if (callback != null) {
            PreviewAnalyzer previewAnalyzer = ((ListenerBridge) callback).holder.analyzer;
            Handler previewHandler = previewAnalyzer.uiHandler;
            if (previewHandler != null) {
                // Removing pending 107 messages before sending leaves at most one queued refresh,
                // so rapid calls coalesce.
                previewHandler.removeMessages(107);
                previewAnalyzer.uiHandler.sendEmptyMessage(107);
            }
        }
    }
    /**
     * Only distanceResult is cleared here; mediumResult keeps its contents.
     */
    public final void stop() {
        if (distanceResult != null) {
            distanceResult.clearCache();
        }
        if (analyzer != null) {
            analyzer.release();
        }
        clearStatus();
    }
    /**
     * The event is posted only while the holder's loading animation exists and is running; otherwise
     * the face is dropped.
     */
    public final void onFacePosition(RectF face) {
        if (callback != null) {
            ListenerBridge bridge = (ListenerBridge) callback;
            pl.droidsonroids.gif.GifDrawable gifState = bridge.holder.loadingAnimation;
            if (gifState != null && gifState.isRunning()) {
                PreviewAnalyzer.postToHandler(bridge.holder.analyzer, new DetectEvent(bridge.holder, face));
            }
        }
    }
    /**
     * Returns null when the result is null or fails ValidityPredicate.FACE_BOXES_NOT_EMPTY, never an empty
     * array.
     */
    public final FaceDetectResult.FaceBox[] convertFaces(FaceDetectResult result) {
        return (FaceDetectResult.FaceBox[]) Optional.ofNullable(result).map(ItemMapper.RECT_MAPPER).filter(ValidityPredicate.FACE_BOXES_NOT_EMPTY).orElse(null);
    }
    /**
     * Field mapping: type goes to code, name to content, code to detail and time to extra.
     */
    public void reportResult(int type, String name, int code, long time) {
        if (callback != null) {
            ResultMessage message = new ResultMessage();
            message.code = type;
            message.content = name;
            message.detail = code;
            message.extra = time;
            PreviewAnalyzer.sendResult(((ListenerBridge) callback).holder.analyzer, message);
        }
    }
    public final void clearStatus() {
        if (statusFlag != null) {
            statusFlag.update(Boolean.FALSE);
        }
    }
    public final GuideProvider getStrategy(ShotType type) {
        // Falls back to mode 1, the distance-shot provider, when the table is null or ShotMapper
        // yields nothing. The fallback object is built on every call, even when unused.
        return (GuideProvider) Optional.ofNullable(shotStrategies).map(new ShotMapper(this, type)).orElse(new ModeGuideProvider(1));
    }
}
