/*
 * Runs face detection on a looper thread for the camera frames sent to it. For a frame message it
 * turns the buffer into a native RGBA image, builds the tracker's detector if needed and detects
 * faces. On a miss it notifies the UI and counts retries; on a hit it sends the first face rect to
 * the UI and hands the frame to the guide controller. A release message tears the detector down.
 * State is shared through the face tracker: its detector, its running flag and its retry count.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;

import app.log.DebugLog;
import app.common.DeviceOrientation;
import app.dispatch.RectConverter;
import app.guide.GuideController;
import app.ui.base.ViewActionConsumer;
import app.util2.CommonUtils;

import detect.DetectConfig;
import detect.FrameInput;
import guidance.DetectInput;
import guidance.ResultMessage;

import java.nio.ByteBuffer;
import java.util.Optional;

public class DetectHandler extends Handler {

    public final PreviewAnalyzer.FaceTracker holder;

    public DetectHandler(PreviewAnalyzer.FaceTracker faceTracker, Looper looper) {
        super(looper);
        holder = faceTracker;
    }

    @Override
    public void handleMessage(Message message) {
        final int what = message.what;
        // Message 100 carries a FrameInput to analyse.
        if (what == 100) {
            RectF[] faceRects;

            final FrameInput input = (FrameInput) message.obj;
            // The detector is created on first use and again after each teardown.
            if (holder.detector == null) {
                Context context = PreviewAnalyzer.getContext(holder.analyzer);
                holder.detector = new app.guide.FaceTracker(context);
            }

            final int width = input.width;
            final int height = input.height;
            final int imageRotation = input.imageRotation;
            final int frameRotation = input.frameRotation;
            final int screenWidth = (int) input.roi.width();
            final ByteBuffer buffer = input.buffer;
            final boolean front = PreviewAnalyzer.isFront(holder.analyzer);
            CVImage image;
            try {
                // If conversion throws, the image stays null and is still stored on the input; a
                // front camera passes 1 as the last argument.
                image = ImageUtil.convertJavaByteBuffer2NativeImageRGBA(buffer.array(), width, height, imageRotation, front ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
                image = null;
            }
            input.image = image;

            // When the running flag is set, the current detector is discarded and the flag
            // cleared, so this frame gets no detection and faceRects stays null; the next frame
            // builds a new detector.
            if (holder.running) {
                if (holder.detector != null) {
                    DebugLog.debug("TrackFaceAnalyzer", "resetInitStatus");
                    holder.detector.initialized = false;
                    Optional.ofNullable(holder.detector.faceDetector).ifPresent(ViewActionConsumer.DESTROY_FACE_DETECTOR);
                    holder.detector = null;
                }
                holder.running = false;
            }

            if (holder.detector != null) {
                // Aspect mode 1 uses 16:9 and anything else uses 4:3. For example, width 1080
                // gives 1920 or 1440.
                final int screenHeight = (int) (screenWidth * (holder.analyzer.cameraInfo.aspectRatioMode == 1 ? 1.7777778f : 1.3333334f));

                // The detector is given the image and view sizes again on every frame.
                DetectConfig config = new DetectConfig();
                config.imageWidth = width;
                config.imageHeight = height;
                config.viewWidth = screenWidth;
                config.viewHeight = screenHeight;
                holder.detector.initDetector(config);

                DetectInput detectInput = new DetectInput();
                detectInput.nativeImage = image;
                detectInput.width = width;
                detectInput.height = height;
                detectInput.rawRotation = frameRotation;
                detectInput.rotation = imageRotation;
                detectInput.deviceOrientation = DeviceOrientation.getRotation();
                detectInput.front = PreviewAnalyzer.isFront(holder.analyzer) ? 1 : 0;
                faceRects = holder.detector.detectFace(detectInput);
            } else {
                faceRects = null;
            }
            // Only the first detected rect is used.
            final RectF faceRect = CommonUtils.firstElement(faceRects);
            if (faceRect == null) {
                PreviewAnalyzer analyzer = holder.analyzer;
                Handler uiHandler = analyzer.uiHandler;
                if (uiHandler != null) {
                    // Removing first and then sending means at most one message 100 waits in the
                    // UI queue.
                    uiHandler.removeMessages(100);
                    analyzer.uiHandler.sendEmptyMessage(100);
                }
                // This check runs before the increment, so the result is sent from the fourth
                // consecutive miss onward: misses one to three see counts 0, 1 and 2.
                if (holder.retryCount >= 3) {
                    PreviewAnalyzer tracker = holder.analyzer;
                    ResultMessage msg = new ResultMessage();
                    msg.code = 1;
                    msg.content = "未检测到人脸";
                    msg.extra = -1L;
                    msg.detail = 2;
                    PreviewAnalyzer.sendResult(tracker, msg);
                }
                holder.stopDetect();
                holder.retryCount++;
                // The native image is freed here only on a miss; on a hit it travels on with the
                // input.
                if (image != null) {
                    ImageUtil.releaseNativeImage(image.getNativeImage());
                }
            } else {
                // A hit resets the miss count and replaces any pending rect message 102, so only
                // the newest rect stays queued.
                holder.retryCount = 0;
                PreviewAnalyzer tracker = holder.analyzer;
                Rect rect = RectConverter.toRect(faceRect);
                Handler uiHandler = tracker.uiHandler;
                if (uiHandler != null) {
                    uiHandler.removeMessages(102);
                    Message rectMessage = tracker.uiHandler.obtainMessage(102);
                    rectMessage.obj = rect;
                    tracker.uiHandler.sendMessage(rectMessage);
                }
                input.faceRects = faceRects;

                GuideController guideController = holder.detectorLoop;
                if (guideController.handler != null) {
                    // A newer frame replaces any frame the guide handler has not yet taken: the
                    // handler drops and frees that one itself.
                    Message msg = guideController.handler.obtainMessage(100);
                    msg.obj = input;
                    guideController.handler.sendMessage(msg);
                }
            }

            // Message 109 goes to the UI after every frame, hit or miss, again replacing any
            // pending one.
            PreviewAnalyzer analyzer = holder.analyzer;
            Handler uiHandler = analyzer.uiHandler;
            if (uiHandler != null) {
                uiHandler.removeMessages(109);
                analyzer.uiHandler.sendEmptyMessage(109);
            }
        } else if (what == 101) {
            app.guide.FaceTracker detector = holder.detector;
            if (detector != null) {
                DebugLog.debug("TrackFaceAnalyzer", "releaseDetectFace");
                detector.initialized = false;
                Optional.ofNullable(detector.faceDetector).ifPresent(ViewActionConsumer.DESTROY_FACE_DETECTOR);
                holder.detector = null;
            }
        }
    }
}
