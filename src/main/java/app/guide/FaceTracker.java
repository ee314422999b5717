/*
 * Turns one camera frame into face rectangles in preview-view coordinates. The ncnn detector's
 * normalized boxes are narrowed by BestFaceFilter, rotated to the display orientation, scaled to
 * the preview size and then passed through FaceStabilizer. In DeviceMode 2 a final filter keeps
 * some faces and drops others. A consecutive-miss counter throttles detection once faces have been
 * absent for long. initDetector must supply the preview size before any frame yields faces,
 * because detectFace reads previewInfo.
 */
package app.guide;

import android.content.Context;
import android.graphics.RectF;

import app.detector.NcnnFaceDetector;
import guidance.DetectInput;
import app.log.DebugLog;
import app.state.DeviceMode;
import detect.DetectConfig;
import app.pose.BestFaceFilter;
import app.pose.FaceStabilizer;
import app.screen.scan.FaceDetectMapper;
import app.screen.scan.ResultMapper;
import app.process.FaceSmoother;
import app.util2.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FaceTracker {
    public WeakReference<Context> contextRef;
    public NcnnFaceDetector faceDetector;
    public FaceSmoother coordinateMapper;
    public FaceSmoother tracker;
    /**
     * Set once by initDetector; later calls are ignored, so the first preview config stays for the
     * tracker's lifetime.
     */
    public boolean initialized = false;
    /**
     * Consecutive frames that produced no faces, or that were skipped; reset to 0 whenever faces
     * are returned.
     */
    public int missedFrames;
    public DetectConfig previewInfo;

    public FaceTracker(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.faceDetector = new NcnnFaceDetector(context);
        this.coordinateMapper = new BestFaceFilter();
        this.tracker = new FaceStabilizer(context);
        this.missedFrames = 0;
    }

    public void initDetector(DetectConfig previewInfo) {
        Context context;
        // If the context has been collected, nothing is stored, and a later call can still
        // initialise.
        if (!initialized && (context = contextRef.get()) != null) {
            DebugLog.log("TrackFaceAnalyzer", "initFaceDetector", "preview", previewInfo);
            this.previewInfo = previewInfo;
            initialized = true;
        }
    }

    public RectF[] detectFace(DetectInput input) {
        RectF[] faces;
        // After 30 consecutive misses, detection runs only when the counter is a multiple of 15.
        // For example, 30 runs; if it misses, 31 to 44 are skipped while still counting; 45 runs
        // again.
        if (missedFrames >= 30 && missedFrames % 15 != 0) {
            faces = null;
            ++missedFrames;
            DebugLog.log("TrackFaceAnalyzer", "detectFace", "长时间检测不到人脸，这帧跳过", missedFrames);
            return faces;
        } else {
            faces = null;
            int rectDegree;
            if (CommonUtils.isEmptyArray((RectF[])null)) {
                // Yields null when there is no detector, or when the detection result fails
                // FACE_INFO_VALID.
                faces = (RectF[])Optional.ofNullable(faceDetector)
                        .map(new FaceDetectMapper(input.nativeImage))
                        .filter(ShotPredicate.FACE_INFO_VALID)
                        .map(ResultMapper.FACE_INFO_TO_RECT)
                        .orElse(null);
                if (CommonUtils.isNotEmptyArray(faces)) {
                    DebugLog.log("TrackFaceAnalyzer", "detectFace", "ncnn检测到人脸");
                    int imgWidth = input.width;
                    int imgHeight = input.height;
                    rectDegree = input.rawRotation;
                    int displayRotation = input.deviceOrientation;
                    int librarayWidth = this.previewInfo.viewWidth;
                    int libraryHeight = this.previewInfo.viewHeight;
                    RectF preview = new RectF(0.0F, 0.0F, (float)librarayWidth, (float)libraryHeight);
                    // The rects are handled as normalized 0..1 coordinates, as the 1.0F - x
                    // rotation and the later multiplication by image size assume.
                    RectF[] raw = this.coordinateMapper.filterFaces(faces);
                    // Merges the raw sensor rotation with the device orientation into one angle in
                    // degrees.
                    rectDegree = CommonUtils.computeRotation(rectDegree, displayRotation);
                    DebugLog.log("TrackFaceAnalyzer", "getPreviewFacePosition", "rectDegree", rectDegree);
                    RectF[] rects = null;

                    try {
                        // Ratios from image pixels to preview-view pixels; for example, a
                        // 1080-wide view over a 640-wide image gives 1.6875.
                        float widthRatio = (preview.width() + 0.0F) / (float)imgWidth;
                        float heightRatio = (preview.height() + 0.0F) / (float)imgHeight;
                        int size;
                        RectF rect;
                        if (CommonUtils.isNotEmptyArray(raw)) {
                            rects = new RectF[raw.length];

                            for(size = 0; size < raw.length; ++size) {
                                rect = raw[size];
                                int tmp;
                                // Brings negative angles into range before the modulo, so -90
                                // becomes 270 and then three 90-degree steps.
                                for(tmp = rectDegree; tmp < 0; tmp += 360) {
                                    /* no op */
                                }

                                tmp %= 360;
                                if (tmp % 90 != 0) {
                                    rect = null;
                                } else {
                                    tmp /= 90;

                                    // rotate the normalized rect by 90 degrees per step
                                    for(int i = 0; i < tmp; ++i) {
                                        RectF newRect = new RectF();
                                        // One step maps (left, top, right, bottom) = (0.1, 0.2,
                                        // 0.3, 0.4) to (0.6, 0.1, 0.8, 0.3), keeping the box
                                        // inside 0..1.
                                        newRect.left = 1.0F - rect.bottom;
                                        newRect.top = rect.left;
                                        newRect.bottom = rect.right;
                                        newRect.right = 1.0F - rect.top;
                                        rect = newRect;
                                    }
                                }

                                // Scaling by image size and then by the ratio nets out to
                                // normalized times preview size: 0.5 * 640 * 1.6875 = 540 = 0.5 *
                                // 1080.
                                RectF rect2 = new RectF(rect.left * (float)imgWidth, rect.top * (float)imgHeight, rect.right * (float)imgWidth, rect.bottom * (float)imgHeight);
                                rect2.left *= widthRatio;
                                rect2.right *= widthRatio;
                                rect2.top *= heightRatio;
                                rect2.bottom *= heightRatio;
                                rects[size] = rect2;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        rects = null;
                    }

                    // The stabilizer is called on every detected frame, including when the mapped
                    // rects are null.
                    faces = this.tracker.filterFaces(rects);
                    // In mode 2, a face is kept only if its centre y is below the view width. With
                    // a 1080x1920 view, faces centred at y >= 1080 are dropped, and an emptied
                    // array counts as a miss.
                    if (CommonUtils.isNotEmptyArray(faces) && DeviceMode.mode == 2) {
                        List<RectF> filtered = new ArrayList<>();
                        RectF[] tracked = faces;
                        int count = tracked.length;

                        for(int index = 0; index < count; ++index) {
                            RectF rect = tracked[index];
                            if (rect.centerY() < (float)librarayWidth) {
                                filtered.add(rect);
                            }
                        }

                        faces = new RectF[filtered.size()];
                        filtered.toArray(faces);
                    }
                } else {
                    faces = null;
                }
            } else {
                DebugLog.log("TrackFaceAnalyzer", "detectFace", "tengine检测到人脸");
            }

            // Empty or null results, including those emptied by the mode-2 filter, extend the miss
            // streak that drives the throttling above.
            if (CommonUtils.isEmptyArray(faces)) {
                DebugLog.log("TrackFaceAnalyzer", "detectFace", "无人脸");
                ++missedFrames;
            } else {
                missedFrames = 0;
            }

            return faces;
        }
    }
}
