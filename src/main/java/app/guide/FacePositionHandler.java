/*
 * Guides the user to a good face position by turning each camera frame into a target rectangle, a
 * match verdict and messages for the preview's UI handler. Message 100 carries a FrameInput. A
 * crop region with rotation 2 takes its overlay straight from the crop bounds. Other frames go
 * through the controller's FrameAnalyzer, and an AI face rect or the local detection then becomes
 * an OverlayItem. The overlay type then either stops the controller or drives a hysteresis match
 * against the target held in distanceResult, whose verdict in statusFlag feeds into the next
 * frame. Message 101 only stops the controller.
 */
package app.guide;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;
import com.renbelor.network.bean.AiGuideResult;

import app.frame.FrameAnalyzer;
import app.bean.CropRegion;
import app.camera2.BitmapTarget;
import app.camera2.HandlerPosts;
import app.camera2.ListenerBridge;
import app.camera2.PreviewAnalyzer;
import app.log.DebugLog;
import app.common.DeviceOrientation;
import detect.FaceDetectResult;
import detect.TargetKeyPoint;
import app.filter2.DetectEvent;
import detect.FrameInput;
import app.model.GuideResult;
import app.dispatch.RectConverter;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ValidityPredicate;
import app.data.ObservableValue;
import app.overlay2.Annotation;
import app.overlay2.OverlayItem;
import app.screen.Settings2;
import guidance.KeyPointMessage;
import guidance.ResultMessage;
import guidance.FaceStatus;
import shot.ShotType;
import app.state.StateEvent;
import state.MatchState;
import guide2.GuideProvider;
import guide2.MapLookup;
import guide2.ResultMapper;
import app.callback2.RotationUtils;
import app.callback2.DispatchTask;
import app.util2.CommonUtils;

import java.util.Objects;
import java.util.Optional;

/**
 * Runs on the looper it is given, so frames are handled one at a time; all state it reads and
 * writes lives in the GuideController.
 */
public class FacePositionHandler extends Handler {
    /**
     * GuideController whose fields (statusFlag, distanceResult, mediumResult, frameCache, running,
     * callback) carry state from one frame to the next.
     */
    public final GuideController analyzer;

    public FacePositionHandler(GuideController analyzer, Looper looper) {
        super(looper);
        this.analyzer = analyzer;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Only 100 (analyse a frame) and 101 (stop) are handled; other codes are ignored.
        if (what == 100) {
            GuideController outer = this.analyzer;
            FrameInput frameInput = (FrameInput) msg.obj;
            // A newer frame is queued, so this one is dropped and its native image freed.
            if (hasMessages(100)) {
                if (frameInput.image != null) {
                    ImageUtil.releaseNativeImage(frameInput.image.getNativeImage());
                }
                return;
            }
            Objects.requireNonNull(outer);
            // guideMode becomes GUIDE_MODE_AI only when the AI result carries the recommend tag;
            // strategyMode stays GUIDE_MODE_AI for the crop and AI-rect paths and takes
            // guideMode's value on the local path.
            StateEvent guideMode = StateEvent.GUIDE_MODE_NONE;
            ShotType distanceShot = ShotType.DISTANCE_SHOT;
            StateEvent strategyMode = StateEvent.GUIDE_MODE_AI;
            CropRegion cropRegion = frameInput.cropRegion;
            RectF previewRect = frameInput.roi;
            float width = previewRect.width();
            float height = previewRect.height();
            StateEvent frameGuideMode = frameInput.stateEvent;
            RectF targetRect;
            GuideProvider provider;
            OverlayItem overlay;
            int poseAnalyzeCount;
            String hint;
            // Crop path: the frame image is released here because nothing else reads it. Setting
            // poseAnalyzeCount to -1 and the hint to null means a missing target later reports
            // neither a failure nor a hint.
            if (cropRegion != null && cropRegion.rotation == 2) {
                targetRect = CommonUtils.firstElement(frameInput.faceRects);
                provider = outer.getStrategy(distanceShot);
                RectF cropRect = cropRegion.bounds;
                overlay = OverlayItem.createDefault();
                overlay.bounds = cropRect;
                CVImage image = frameInput.image;
                if (image != null) {
                    ImageUtil.releaseNativeImage(image.getNativeImage());
                }
                poseAnalyzeCount = -1;
                hint = null;
            } else {
                // The analyzer needs the frame's state event and the previous match flag before
                // analyze runs.
                outer.analyzer.setState(frameGuideMode);
                Boolean previousMatch = (Boolean) outer.statusFlag.value;
                FrameAnalyzer frameAnalyzer = outer.analyzer;
                frameInput.statusFlag = previousMatch;
                GuideResult guideResult = frameAnalyzer.analyze(frameInput);
                ShotType shotType = guideResult.shotType;
                DebugLog.log("FacePositionAnalyzer", "cameraShot", shotType);
                FaceDetectResult detectResult;
                // While the last frame counted as matched, local detection is discarded, so
                // mediumResult is set to null and the overlay falls back to the default.
                if ((Boolean) outer.statusFlag.value) {
                    detectResult = null;
                } else {
                    detectResult = guideResult.detectResult;
                }
                targetRect = guideResult.targetRect;
                poseAnalyzeCount = guideResult.poseAnalyzeCount;
                int mediaType = guideResult.kind;
                AiGuideResult aiResult = guideResult.aiResult;
                hint = guideResult.text;
                String debugText = guideResult.debugText;
                boolean supported = guideResult.visible;
                DebugLog.log("FacePositionAnalyzer", "showAiGuide", "getTargetKeyPoint", "previewWidth", width,
                        "previewHeight", height);
                // The AI face rect is scaled by preview width and height; a null AI result gives
                // null.
                RectF personRect = (RectF) Optional.ofNullable(aiResult).map(ItemMapper.FACE_RECT_MAPPER)
                        .map(new RectScaler(width, height, 0)).orElse(null);
                DebugLog.log("FacePositionAnalyzer", "showAiGuide", "getTargetKeyPoint", "previewWidth", width,
                        "previewHeight", height);
                // For a non-zero device rotation, width and height are swapped for the recommended
                // box. For example, a 1080x1920 preview scales it by 1920 and 1080.
                float displayWidth = DeviceOrientation.getRotation() == 0 ? width : height;
                float displayHeight = DeviceOrientation.getRotation() == 0 ? height : width;
                // Mode 1 yields a single-face FaceDetectResult, which later becomes the
                // annotation's endPoint.
                FaceDetectResult recommendFaceBoxs = (FaceDetectResult) Optional.ofNullable(aiResult)
                        .map(ResultExtractor.recommendPersonBox).map(new RectScaler(displayWidth, displayHeight, 1))
                        .orElse(null);
                // Without a target rect, every cached result is cleared and the analyzer is reset.
                // The early return skips the status message 110.
                if (targetRect == null) {
                    ObservableValue distanceResult = outer.distanceResult;
                    if (distanceResult != null) {
                        distanceResult.clearCache();
                    }
                    FrameAnalyzer resetAnalyzer = outer.analyzer;
                    if (resetAnalyzer != null) {
                        resetAnalyzer.reset();
                    }
                    ObservableValue mediumResult = outer.mediumResult;
                    if (mediumResult != null) {
                        mediumResult.clearCache();
                    }
                    outer.clearStatus();
                    return;
                }
                // A scaled AI face rect takes precedence over local detection, and mediumResult
                // is then left untouched.
                if (personRect != null) {
                    // The AI rect uses the DISTANCE_SHOT strategy, and the overlay keeps the
                    // default type with the AI rect as its bounds.
                    provider = outer.getStrategy(distanceShot);
                    overlay = OverlayItem.createDefault();
                    overlay.bounds = personRect;
                } else {
                    outer.mediumResult.update(detectResult);
                    if (aiResult != null) {
                        if (aiResult.isRecommendTag()) {
                            guideMode = strategyMode;
                        }
                        // With autoRotate on, the raw recommended box is shown as target key
                        // points and the AI image is loaded as a bitmap through Glide into a
                        // BitmapTarget.
                        if (Settings2.autoRotate) {
                            GuideController.GuideCallback callback = outer.callback;
                            if (callback != null) {
                                PreviewAnalyzer.FaceTracker tracker = ((ListenerBridge) callback).holder;
                                HandlerPosts.postFrameTask(tracker, 0, tracker.analyzer);
                                TargetKeyPoint[] keyPoints = new TargetKeyPoint[1];
                                float[] recommendPersonBox = aiResult.getRecommendPersonBox();
                                float left = recommendPersonBox[0];
                                float top = recommendPersonBox[1];
                                // The box is [x, y, width, height], so [10, 20, 30, 40] gives left
                                // 10, top 20, right 40, bottom 60.
                                float right = left + recommendPersonBox[2];
                                float bottom = top + recommendPersonBox[3];
                                DebugLog.log(PreviewAnalyzer.TAG, "testAiGuide", "request_algorithm", "imageUrl =",
                                        aiResult.getImageUrl());
                                DebugLog.log(PreviewAnalyzer.TAG, "testAiGuide", "request_algorithm", "l,t,r,b", left,
                                        top, right, bottom);
                                keyPoints[0] = new TargetKeyPoint(left, top, right, bottom);
                                tracker.analyzer.camera.previewView.setTargetKeyPoints(keyPoints);
                                String url = aiResult.getImageUrl();
                                com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestBuilder = com.bumptech.glide.Glide
                                        .with(PreviewAnalyzer.getContext(tracker.analyzer)).asBitmap().load(url);
                                requestBuilder.into(new BitmapTarget(tracker));
                            }
                        }
                    }
                    // The first label marks a tagged AI recommendation and the second any other
                    // result. The text is kept unchanged when both results are null.
                    if (aiResult != null || detectResult != null) {
                        outer.statusText = guideMode == strategyMode ? "后台点位" : "前端逻辑";
                    }
                    String debugInfo = new StringBuilder().append(debugText)
                            .append(String.format("\r\n推荐点位类型:%s", outer.statusText)).toString();
                    // The strategy comes from the shot type the analyzer chose for this frame.
                    provider = outer.getStrategy(shotType);
                    // Bundles the frame's data into an Annotation so that ResultMapper can build
                    // the overlay from the first detected face box.
                    Annotation analyzeResult = new Annotation();
                    analyzeResult.kind = mediaType;
                    analyzeResult.shape = guideMode;
                    analyzeResult.posX = width;
                    analyzeResult.posY = height;
                    analyzeResult.startPoint = detectResult;
                    analyzeResult.bounds = targetRect;
                    analyzeResult.endPoint = recommendFaceBoxs;
                    analyzeResult.styleInfo = shotType;
                    analyzeResult.visible = supported;
                    Objects.requireNonNull(provider);
                    FaceDetectResult crop = analyzeResult.startPoint;
                    StateEvent cameraGuideMode = analyzeResult.shape;
                    DebugLog.log("BaseShotProcess", "getTargetKeyPoint", "cameraGuideMode", cameraGuideMode);
                    RectF cameraTargetPosition = analyzeResult.bounds;
                    // Any empty step (no detection, no rect, no face boxes) gives the default
                    // overlay.
                    overlay = (OverlayItem) Optional.ofNullable(crop).map(ItemMapper.RECT_MAPPER)
                            .filter(ValidityPredicate.FACE_BOXES_NOT_EMPTY).map(ResultExtractor.firstBoxOfArray)
                            .map(new ResultMapper(provider, cameraGuideMode, analyzeResult, cameraTargetPosition))
                            .orElse(OverlayItem.createDefault());
                    DebugLog.log("FacePositionAnalyzer", "PoseStableDetector", "debugInfo", debugInfo);
                    // The debug text gets the position label appended. When mediumResult holds a
                    // valid key-point set, FormatDescriber also adds the 0.3 threshold before the
                    // text is posted to the UI thread as a DetectEvent.
                    if (Settings2.autoRotate) {
                        outer.positionDescription.update(overlay.label);
                        String description = String.format("%s\r\n%s", debugInfo,
                                (String) outer.positionDescription.value);
                        String trackLabel = (String) Optional.ofNullable((FaceDetectResult) outer.mediumResult.value)
                                .map(ResultExtractor.firstItemField).filter(ShotPredicate.KEY_POINT_SET_VALID)
                                .map(ItemMapper.FIRST_FACE_BOX_MAPPER).map(new FormatDescriber(description, 0.3f))
                                .orElse(description);
                        GuideController.GuideCallback callback = outer.callback;
                        if (callback != null) {
                            PreviewAnalyzer previewAnalyzer = ((ListenerBridge) callback).holder.analyzer;
                            DetectEvent detectEvent = new DetectEvent(previewAnalyzer, trackLabel);
                            Handler uiHandler = previewAnalyzer.uiHandler;
                            if (uiHandler != null) {
                                uiHandler.post(detectEvent);
                            }
                        }
                    }
                    // Type 4 sends real key points from mediumResult and the AI box, rotated back
                    // and scaled to the preview, as message 104. Earlier pending 104s are removed
                    // first, so only the newest is delivered.
                    if (overlay.type == 4 && Settings2.autoRotate) {
                        int rotation = DeviceOrientation.getRotation();
                        DebugLog.log("FacePositionAnalyzer", "showAiGuide", "getTargetKeyPoint", "previewWidth", width,
                                "previewHeight", height);
                        FaceDetectResult targetFaces = (FaceDetectResult) Optional.ofNullable(aiResult)
                                .map(ResultExtractor.recommendPersonBox)
                                .map(new RotatedRectMapper(rotation, width, height)).orElse(null);
                        KeyPointMessage guideUpdate = new KeyPointMessage();
                        guideUpdate.realKeyPoints = outer.convertFaces((FaceDetectResult) outer.mediumResult.value);
                        guideUpdate.targetKeyPoints = outer.convertFaces(targetFaces);
                        guideUpdate.threshold = 0.3f;
                        GuideController.GuideCallback callback = outer.callback;
                        if (callback != null) {
                            PreviewAnalyzer previewAnalyzer = ((ListenerBridge) callback).holder.analyzer;
                            Handler uiHandler = previewAnalyzer.uiHandler;
                            if (uiHandler != null) {
                                uiHandler.removeMessages(104);
                                Message message = previewAnalyzer.uiHandler.obtainMessage(104);
                                message.obj = guideUpdate;
                                previewAnalyzer.uiHandler.sendMessage(message);
                            }
                        }
                    }
                    strategyMode = guideMode;
                }
            }
            // The status stays FAIL unless the match branch below sets SUCCESS.
            FaceStatus status = FaceStatus.FAIL;
            int type = overlay.type;
            // Type 4 (recommendation failed) and type 3 both stop the controller. Type 3 reports
            // the overlay's text only when it is non-empty.
            if (type == 4) {
                outer.reportResult(4, "推荐失败", 2, 2000L);
                DebugLog.log("FacePositionAnalyzer", "recommendFail", "RecommendType.FAIL");
                outer.stop();
            } else if (type == 3) {
                outer.stop();
                String text = overlay.text;
                if (!TextUtils.isEmpty(text)) {
                    outer.reportResult(1, text, 2, 2000L);
                }
            } else {
                RectF bounds = overlay.bounds;
                DebugLog.log("FacePositionAnalyzer", "matchTargetFaceRect", "recommendTargetRectF", bounds);
                RectF currentTargetRect = (RectF) outer.distanceResult.value;
                boolean updateTarget;
                // A null candidate never replaces the held target.
                if (bounds == null) {
                    updateTarget = false;
                } else {
                    updateTarget = true;
                }
                if (currentTargetRect != null && bounds != null) {
                    float boundsWidth = bounds.width();
                    // For example, with a 120-wide candidate, a result of 60 keeps the current
                    // target and 130 replaces it.
                    float centerDistance = RotationUtils.centerDistance(currentTargetRect, bounds);
                    // Keep the current target unless the new one moved by more than its own width.
                    if (centerDistance <= 1.0f * boundsWidth) {
                        updateTarget = false;
                    }
                    DebugLog.log("FacePositionAnalyzer", "isUpdateTargetRect", "width", boundsWidth, "centerDistance",
                            centerDistance);
                }
                DebugLog.log("FacePositionAnalyzer", "isUpdateTargetRect", currentTargetRect, "currentTargetRect",
                        bounds, "\u662f\u5426\u66f4\u65b0", updateTarget);
                if (updateTarget) {
                    outer.distanceResult.update(bounds);
                }
                // The held target may have been replaced just above, or may be from an earlier
                // frame.
                RectF targetRectF = (RectF) outer.distanceResult.value;
                if (targetRectF != null) {
                    // Scaling about its own centre gives targetRectF the frame target's size. For
                    // example, 200 wide against a 100-wide targetRect gives scaleX 0.5. mapRect
                    // changes the same RectF object held in distanceResult.
                    float scaleX = targetRect.width() / targetRectF.width();
                    float scaleY = targetRect.height() / targetRectF.height();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleX, scaleY, targetRectF.centerX(), targetRectF.centerY());
                    matrix.mapRect(targetRectF);
                    // Looks up the strategy for strategyMode, then ShotMapper kind 1 returns the
                    // overlap in offsetX and the largest edge gap in offsetY. The fallback of 0/0
                    // cannot start a match (overlap below 0.1) but keeps an existing one.
                    Optional optional = Optional.ofNullable(provider.getStrategies())
                            .map(new MapLookup(strategyMode, 1)).map(new ShotMapper(targetRect, targetRectF));
                    OverlayItem fallback = OverlayItem.createDefault();
                    fallback.offsetX = 0.0f;
                    fallback.offsetY = 0.0f;
                    OverlayItem match = (OverlayItem) optional.orElse(fallback);
                    // centerDistance actually holds offsetY, the largest edge gap between the two
                    // rects.
                    float centerDistance = match.offsetY;
                    float overlap = match.offsetX;
                    DebugLog.log("FacePositionAnalyzer", "matchTargetFaceRect", "centerDistance", centerDistance);
                    MatchState frameCache = outer.frameCache;
                    // At a preview width of 1080 the threshold is 54, so a match starts under 54
                    // with overlap of at least 0.1 and ends only above 108.
                    float threshold = width * 0.05f;
                    // The match is entered below the threshold and only left again beyond twice the threshold.
                    if (centerDistance < threshold && overlap >= 0.1f) {
                        frameCache.matched = true;
                    }
                    if (frameCache.matched && centerDistance > threshold * 2.0f) {
                        frameCache.matched = false;
                    }
                    boolean matched = frameCache.matched;
                    // The stored verdict becomes the next frame's previous-match input and decides
                    // whether its detection is discarded.
                    outer.statusFlag.update(matched);
                    // On no match, a move-the-phone hint is reported without a timeout. The target
                    // rect is also sent, rounded to a Rect, as message 106, replacing any pending
                    // one.
                    if (!matched) {
                        outer.clearStatus();
                        GuideController.GuideCallback callback = outer.callback;
                        if (callback != null) {
                            PreviewAnalyzer.FaceTracker tracker = ((ListenerBridge) callback).holder;
                            HandlerPosts.postFrameTask(tracker, 2, tracker.analyzer);
                        }
                        outer.reportResult(2, "请按箭头方向移动手机", 2, -1L);
                        outer.running = false;
                        Rect rect = RectConverter.toRect(targetRectF);
                        GuideController.GuideCallback rectCallback = outer.callback;
                        if (rectCallback != null) {
                            PreviewAnalyzer previewAnalyzer = ((ListenerBridge) rectCallback).holder.analyzer;
                            Handler uiHandler = previewAnalyzer.uiHandler;
                            if (uiHandler != null) {
                                uiHandler.removeMessages(106);
                                Message message = previewAnalyzer.uiHandler.obtainMessage(106);
                                message.obj = rect;
                                previewAnalyzer.uiHandler.sendMessage(message);
                            }
                        }
                    } else {
                        status = FaceStatus.SUCCESS;
                        // The UI dispatch, frame task 1 and the perfect-position report happen
                        // only on the frame where running flips to true. onFacePosition and
                        // sendRefresh run on every matched frame.
                        if (!outer.running) {
                            outer.running = true;
                            Activity activity = outer.activity;
                            if (activity != null) {
                                activity.runOnUiThread(new DispatchTask(outer));
                            }
                            GuideController.GuideCallback callback = outer.callback;
                            if (callback != null) {
                                PreviewAnalyzer.FaceTracker tracker = ((ListenerBridge) callback).holder;
                                HandlerPosts.postFrameTask(tracker, 1, tracker.analyzer);
                            }
                            outer.reportResult(3, "位置完美", 1, -1L);
                        }
                        outer.onFacePosition(targetRect);
                        DebugLog.log("FacePositionAnalyzer", "MainNavigationBarFragment", "位置完美");
                        outer.sendRefresh();
                    }
                } else {
                    // With no held target, a pose count of at least 1 reports a recommendation
                    // failure; otherwise a non-empty analyzer hint is sent as a result message.
                    outer.clearStatus();
                    GuideController.GuideCallback callback = outer.callback;
                    if (callback != null) {
                        PreviewAnalyzer.FaceTracker tracker = ((ListenerBridge) callback).holder;
                        HandlerPosts.postFrameTask(tracker, 2, tracker.analyzer);
                    }
                    DebugLog.log("FacePositionAnalyzer", "targetRectF=null", "poseAnalyzeCount", poseAnalyzeCount);
                    if (poseAnalyzeCount >= 1) {
                        outer.reportResult(4, "推荐失败", 2, 2000L);
                    } else if (!TextUtils.isEmpty(hint)) {
                        GuideController.GuideCallback hintCallback = outer.callback;
                        if (hintCallback != null) {
                            ListenerBridge bridge = (ListenerBridge) hintCallback;
                            if (!TextUtils.isEmpty(hint)) {
                                ResultMessage resultMessage = new ResultMessage();
                                resultMessage.extra = -1L;
                                resultMessage.code = 1;
                                resultMessage.content = hint;
                                resultMessage.detail = 2;
                                PreviewAnalyzer.sendResult(bridge.holder.analyzer, resultMessage);
                            } else {
                                PreviewAnalyzer previewAnalyzer = bridge.holder.analyzer;
                                if (previewAnalyzer.state != 3) {
                                    Handler uiHandler = previewAnalyzer.uiHandler;
                                    if (uiHandler != null) {
                                        uiHandler.removeMessages(101);
                                        previewAnalyzer.uiHandler.sendEmptyMessage(101);
                                    }
                                }
                            }
                        }
                    }
                    outer.sendRefresh();
                }
            }
            // Every frame that reaches this point sends its final status as message 110, replacing
            // any unsent one.
            GuideController.GuideCallback callback = outer.callback;
            if (callback != null) {
                PreviewAnalyzer previewAnalyzer = ((ListenerBridge) callback).holder.analyzer;
                Handler uiHandler = previewAnalyzer.uiHandler;
                if (uiHandler != null) {
                    uiHandler.removeMessages(110);
                    Message message = previewAnalyzer.uiHandler.obtainMessage(110);
                    message.obj = status;
                    previewAnalyzer.uiHandler.sendMessage(message);
                }
            }
        } else if (what == 101) {
            this.analyzer.stop();
        }
    }
}
