/*
 * Second table of mode-selected Function instances for Optional chains, where each static constant
 * fixes a mode and apply casts its input to match. Branches convert detected faces to rectangles,
 * read extras from Intents and Bundles, and build filter groups from selected tags. Others unwrap
 * bindings and results, or resolve Contexts from weak references. Several constants are aliases of
 * one instance and so behave identically.
 */
package app.screen.scan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.detect.face.FaceInfo;
import com.renbelor.network.bean.AiGuideResult;
import com.renbelor.network.bean.TemplateLibContentResult;

import app.bean.ResultPayload;
import app.camera2.CameraController;
import app.databinding.AbstractFilterBinding;
import app.databinding.MainListBaseBinding;
import detect.FaceDetectResult;
import app.face.FaceSummary;
import app.filtrate.FiltrateGroup;
import app.filtrate.FiltrateParams;
import app.model2.PageRecord;
import app.model2.TagRecord;
import app.util2.CommonUtils;
import app.video.VideoTipsConfig;
import app.tips.VideoTipsParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public final class ResultMapper implements Function {
    public static final ResultMapper CAMERA_ACTIVITY = new ResultMapper(1);
    public static final ResultMapper DETAIL_CONTEXT = new ResultMapper(16);
    public static final ResultMapper DETAIL_TEMPLATE_ID = new ResultMapper(7);
    public static final ResultMapper FACE_INFO_TO_RECT = new ResultMapper(4);
    public static final ResultMapper FACE_SUMMARY_VALID = new ResultMapper(5);
    public static final ResultMapper FILTER_BINDING_FILTER = new ResultMapper(6);
    public static final ResultMapper FILTRATE_GROUPS = new ResultMapper(9);
    public static final ResultMapper FILTRATE_PARAMS = new ResultMapper(8);
    public static final ResultMapper FIRST_FACE_BOX = new ResultMapper(2);
    public static final ResultMapper LIB_CONTEXT = new ResultMapper(15);
    public static final ResultMapper MAIN_LIST_STATE = new ResultMapper(10);
    public static final ResultMapper RECOMMEND_BOX = new ResultMapper(3);
    public static final ResultMapper RESOURCES = new ResultMapper(13);
    public static final ResultMapper SCAN_CONTEXT = new ResultMapper(17);
    public static final ResultMapper TEMPLATE_IDS = new ResultMapper(11);
    public static final ResultMapper VIDEO_TIPS_PARAM = new ResultMapper(12);
    public static final ResultMapper WINDOW = new ResultMapper(14);
    /**
     * Picks the apply branch. Modes 0 to 17 are used, and values above 16 fall to the default
     * weak-reference branch.
     */
    public final int mode;
    public static final ResultMapper REQUIRE_PAYLOAD = new ResultMapper(0);
    /** Names other callers use for some of the modes above. */
    public static final ResultMapper LISTENER_MAPPER = CAMERA_ACTIVITY;
    public static final ResultMapper fromIntent = FILTRATE_PARAMS;
    public static final ResultMapper SCAN_EVENT = SCAN_CONTEXT;
    // WeakReference<Context> -> Context for AnalyticsTracker's page-view and click reports.
    public static final ResultMapper PAGE_VIEW_CONTEXT = LIB_CONTEXT;
    public static final ResultMapper CLICK_CONTEXT = DETAIL_CONTEXT;

    public ResultMapper(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 throws a NullPointerException on a null payload and otherwise always maps
                // to the constant 0.
                Objects.requireNonNull((ResultPayload) obj);
                return 0;
            case 1:
                return ((CameraController.Listener) obj).getActivity();
            // Returns the first face box, the same as ItemMapper mode 7.
            case 2:
                return (FaceDetectResult.FaceBox) CommonUtils.firstElement((FaceDetectResult.FaceBox[]) obj);
            case 3:
                return ((AiGuideResult) obj).getRecommendPersonBox();
            case 4:
                // Normalized x, y, width, height to rectangles
                FaceInfo[] faceInfoArr = (FaceInfo[]) obj;
                // Output keeps input order and length, and a null entry throws. Example: faceX
                // 0.25, faceY 0.25, faceWidth 0.5 and faceHeight 0.5 become RectF(0.25, 0.25,
                // 0.75, 0.75), the reverse of FaceDetectMapper's conversion.
                RectF[] rectFArr = new RectF[faceInfoArr.length];
                for (int i = 0; i < faceInfoArr.length; i++) {
                    FaceInfo faceInfo = faceInfoArr[i];
                    Objects.requireNonNull(faceInfo);
                    float f = faceInfo.faceX;
                    float f2 = faceInfo.faceY;
                    rectFArr[i] = new RectF(f, f2, faceInfo.faceWidth + f, faceInfo.faceHeight + f2);
                }
                return rectFArr;
            case 5:
                return Boolean.valueOf(((FaceSummary) obj).valid);
            case 6:
                return ((AbstractFilterBinding) obj).filter;
            case 7:
                Intent intent = (Intent) obj;
                int i2 = AIMCTemplateDetailActivity.DEFAULT_FLAG;
                // An Intent without this extra yields -1.
                return Integer.valueOf(intent.getIntExtra("template_detail_id", -1));
            case 8:
                Intent intent2 = (Intent) obj;
                int i3 = AIMCTemplateLibActivity.DEFAULT_FLAG;
                // Null when the Intent carries no filter labels.
                return (FiltrateParams) intent2.getSerializableExtra("key_filtrate_labels");
            case 9:
                List<PageRecord> list = (List) obj;
                ArrayList arrayList = new ArrayList();
                // One FiltrateGroup per page, in page order, named after the page title. A page
                // without tags gets an empty label list and keeps the group's default
                // groupSelected.
                for (PageRecord pageRecord : list) {
                    FiltrateGroup filtrateGroup = new FiltrateGroup();
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    List<TagRecord> list2 = pageRecord.items;
                    if (CommonUtils.isNotEmptyList(list2)) {
                        // A selected first tag selects all labels of the page
                        boolean z = list2.get(0).selected;
                        // Index 0 acts as a group toggle, and its own label is never added.
                        // Example: tags [off, a selected, b] give labels [a] and groupSelected
                        // false, while with the first tag on they give [a, b] and true.
                        for (int i4 = 1; i4 < list2.size(); i4++) {
                            TagRecord tagRecord = list2.get(i4);
                            if (z || tagRecord.selected) {
                                arrayList2.add(tagRecord.label);
                            }
                        }
                        filtrateGroup.groupSelected = z;
                    }
                    filtrateGroup.setName(pageRecord.title);
                    filtrateGroup.setLabels(arrayList2);
                    arrayList.add(filtrateGroup);
                }
                return arrayList;
            case 10:
                return ((MainListBaseBinding) obj).selection;
            case 11:
                return ((TemplateLibContentResult) obj).getTemplateIds();
            case 12:
                Bundle bundle = (Bundle) obj;
                int i5 = VideoTipsConfig.DEFAULT_FLAG;
                // Null when the Bundle lacks this key.
                return (VideoTipsParam) bundle.getSerializable("key_app_video_tips_param");
            case 13:
                return ((Context) obj).getResources();
            case 14:
                return ((Dialog) obj).getWindow();
            case 15:
                // Modes 15, 16 and the default all return the referenced Context, or null once it
                // has been collected.
                return (Context) ((WeakReference) obj).get();
            case 16:
                return (Context) ((WeakReference) obj).get();
            default:
                return (Context) ((WeakReference) obj).get();
        }
    }
}
