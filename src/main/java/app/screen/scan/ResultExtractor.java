/*
 * Many small Function instances share this class, each fixed to one selector that chooses a cast
 * and a read in apply; the pages here pass them to Optional.map. Most selectors unwrap a single
 * value, such as a ResultPayload from arguments, a list's stream, a context or its resources,
 * binding data, an Intent extra, or a camera render. Two selectors do more work: 7 sorts a RectF
 * array in place by OrderComparator.AREA, and 8 decides whether pose samples are stable. Passing a
 * value of another type to a constant throws ClassCastException.
 */
package app.screen.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;

import app.bean.ResultPayload;
import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import com.renbelor.aicamera.ui.PreviewOverlay;
import com.renbelor.network.bean.AiGuideResult;
import com.camera.preview.GLCameraView;
import content.TemplateMoreContent;
import app.databinding.EditSearchBinding;
import app.databinding.TemplateLibBinding;
import detect.FaceDetectResult;
import app.camera2.PreviewAnalyzer;
import app.log.DebugLog;
import app.model.ScanRequest;
import app.pose.FrameHistory;
import app.pose.OrderComparator;
import app.template.library.ColorTemplateFragment;
import app.util2.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public final class ResultExtractor implements Function {
    public static final ResultExtractor scanDataFromBundle = new ResultExtractor(0);
    public static final ResultExtractor eventItem = new ResultExtractor(1);
    public static final ResultExtractor listToStream = new ResultExtractor(2);
    public static final ResultExtractor scanDataFromArgs = new ResultExtractor(3);
    public static final ResultExtractor pairSecond = new ResultExtractor(4);
    public static final ResultExtractor firstItemField = new ResultExtractor(5);
    public static final ResultExtractor recommendPersonBox = new ResultExtractor(6);
    public static final ResultExtractor sortedRects = new ResultExtractor(7);
    public static final ResultExtractor stableCount = new ResultExtractor(8);
    public static final ResultExtractor secondBox = new ResultExtractor(9);
    public static final ResultExtractor firstBoxOfArray = new ResultExtractor(10);
    public static final ResultExtractor templateDetailId = new ResultExtractor(11);
    public static final ResultExtractor templateLibData = new ResultExtractor(12);
    public static final ResultExtractor searchData = new ResultExtractor(13);
    public static final ResultExtractor stringExtra = new ResultExtractor(14);
    public static final ResultExtractor contentData = new ResultExtractor(15);
    public static final ResultExtractor overlayValue = new ResultExtractor(16);
    public static final ResultExtractor contextResources = new ResultExtractor(17);
    public static final ResultExtractor weakContextFirst = new ResultExtractor(18);
    public static final ResultExtractor weakContextSecond = new ResultExtractor(19);
    public static final ResultExtractor weakContextThird = new ResultExtractor(20);
    public static final ResultExtractor weakContextFourth = new ResultExtractor(21);
    public static final ResultExtractor cameraRender = new ResultExtractor(22);
    /** Names other callers use for some of the selectors above. */
    public static final ResultExtractor toView = cameraRender;
    public static final ResultExtractor weakContextU = weakContextFirst;
    public static final ResultExtractor POPULAR_SEARCH = weakContextSecond;
    // WeakReference<Context> -> Context for AnalyticsTracker.reportShow.
    public static final ResultExtractor weakContextV = weakContextSecond;
    /**
     * Fixed at construction. Values 0 to 21 pick named cases in apply, and any other value,
     * including 22, falls to the GLCameraView case.
     */
    public final int selector;

    public ResultExtractor(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 0:
                int historyKind = HistoryScanThumbnailFragment.NO_KIND;
                // Returns null when the key is absent, which makes Optional.map empty in
                // getScanArgs.
                return (ResultPayload) ((Bundle) value).getSerializable("key_scan_thumbnail_data");
            case 1:
                return ((ScanRequest) value).scanItems;
            case 2:
                return ((List) value).stream();
            // Same key and result as selector 0.
            case 3:
                int scanKind = ScanThumbnailFragment2.defaultFlag;
                return (ResultPayload) ((Bundle) value).getSerializable("key_scan_thumbnail_data");
            case 4:
                return ((PreviewAnalyzer.Listener) value).getContext();
            case 5:
                return ((FaceDetectResult) value).faces;
            case 6:
                return ((AiGuideResult) value).getRecommendPersonBox();
            case 7:
                RectF[] rects = (RectF[]) value;
                // Sorted in place, so the caller's array is reordered as well as returned.
                Arrays.sort(rects, OrderComparator.AREA);
                return rects;
            case 8:
                // Stable when at least half the samples were detected. For example, 3 of 6 gives 3
                // >= 3.0, which is true, and 2 of 5 gives 2 >= 2.5, which is false. An empty list
                // gives 0 >= 0 and so counts as stable.
                int size = ((List) value).size();
                int stableSize = 0;
                for (FrameHistory.Sample sample : (List<FrameHistory.Sample>) value) {
                    if (sample.detected) {
                        stableSize++;
                    }
                }
                DebugLog.log("PoseStableDetector", "isStable", "stableSize", Integer.valueOf(stableSize), "cacheStableSize", Integer.valueOf(size));
                if (((float) stableSize) >= ((float) size) * 0.5f) {
                    return true;
                }
                return false;
            case 9:
                return ((FaceDetectResult) value).faces;
            case 10:
                return (FaceDetectResult.FaceBox) CommonUtils.firstElement((FaceDetectResult.FaceBox[]) value);
            case 11:
                int detailFlag = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                // Returns -1 when the Intent has no template_detail_id extra.
                return ((Intent) value).getLongExtra("template_detail_id", -1L);
            case 12:
                return ((TemplateLibBinding) value).data;
            case 13:
                return ((EditSearchBinding) value).searchData;
            case 14:
                // Returns null when the extra is missing.
                return ((Intent) value).getStringExtra("result_data_key");
            case 15:
                int colorValue = ColorTemplateFragment.defaultValue;
                // Reads a TemplateMoreContent under its own key and returns null when that key is
                // absent.
                return (TemplateMoreContent) ((Bundle) value).getSerializable("key_template_more_data_content");
            case 16:
                return ((PreviewOverlay.PreviewOverlayCallback) value).getAnalyzer();
            case 17:
                return ((Context) value).getResources();
            case 18:
                // Cases 18 to 21 do the same thing: each returns the referenced Context, or null
                // once the reference has been cleared.
                return (Context) ((WeakReference) value).get();
            case 19:
                return (Context) ((WeakReference) value).get();
            case 20:
                return (Context) ((WeakReference) value).get();
            case 21:
                return (Context) ((WeakReference) value).get();
            default:
                // Reached by selector 22 and by any selector outside 0 to 21.
                return ((GLCameraView) value).getCameraRender();
        }
    }
}
