/*
 * Table of small Function objects used as Optional.map steps, where each static constant is a
 * shared instance whose mode picks one branch of apply. The branches convert scan items to
 * records, pull faces, rectangles or bindings out of results, read serializable arguments from
 * Bundles and resolve weakly held Contexts. Instances hold nothing but the mode, so one constant
 * can serve many chains. A null branch result becomes an empty Optional when used through
 * Optional.map.
 */
package app.screen.scan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;

import com.renbelor.network.bean.AiGuideResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;

import app.databinding.FragmentTemplateBinding;
import app.dialog.ConfirmMessage;
import app.dialog.LoadingData;
import detect.FaceDetectResult;
import app.face.FaceFrame;
import app.face.FaceSummary;
import app.preview.PreviewFragment;
import app.camera2.PreviewAnalyzer;
import app.model2.UserRecord;
import app.screen.Settings2;
import app.template.dialog.ConfirmDialogFragment;
import app.util2.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class ItemMapper implements Function {
    public static final ItemMapper FACE_BOX_ARRAY_MAPPER;
    public static final ItemMapper FACE_RECT_MAPPER;
    public static final ItemMapper FACE_SUMMARY_MAPPER;
    public static final ItemMapper FIRST_FACE_BOX_MAPPER;
    public static final ItemMapper FIRST_RECT_MAPPER;
    public static final ItemMapper IMAGE_SIZE_MAPPER;
    public static final ItemMapper ITEM_IMAGE_MAPPER;
    public static final ItemMapper LIB_CONTENT_ITEMS_MAPPER;
    public static final ItemMapper RECT_ARRAY_MAPPER;
    public static final ItemMapper RECT_MAPPER;
    /**
     * Selects the branch in apply. Modes 0 to 18 are used by the constants, and any value above 17
     * takes the default branch.
     */
    public final int mode;
    public static final ItemMapper TEMPLATE_LIST_MAPPER = new ItemMapper(0);
    public static final ItemMapper LIB_CONTEXT_MAPPER = new ItemMapper(10);
    public static final ItemMapper DISPLAY_METRICS_MAPPER = new ItemMapper(12);
    public static final ItemMapper LOADING_DATA_MAPPER = new ItemMapper(13);
    public static final ItemMapper CONFIRM_MESSAGE_MAPPER = new ItemMapper(14);
    public static final ItemMapper SCAN_CONTEXT_MAPPER = new ItemMapper(15);
    public static final ItemMapper SETTINGS_CONTEXT_MAPPER = new ItemMapper(16);
    public static final ItemMapper DIALOG_CONTEXT_MAPPER = new ItemMapper(17);
    public static final ItemMapper DEFAULT_CONTEXT_MAPPER = new ItemMapper(18);
    /** PreviewFragment's arguments -> LoadingData (mode 13). */
    public static final ItemMapper ARGUMENTS_MAPPER = LOADING_DATA_MAPPER;
    /** Names other callers use for the WeakReference<Context> -> Context modes (15 to 18). */
    public static final ItemMapper INSTANCE = DEFAULT_CONTEXT_MAPPER;
    public static final ItemMapper EXPOSURE_CONTEXT = SCAN_CONTEXT_MAPPER;
    public static final ItemMapper RECENT_SEARCH = SETTINGS_CONTEXT_MAPPER;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 turns each ScreenScanItemModel into a version-1 UserRecord, keeping input
                // order. An empty input gives an empty list.
                List list = (List) obj;
                int i = TemplateListFragment.DEFAULT_VALUE;
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ScreenScanItemModel screenScanItemModel = (ScreenScanItemModel) it.next();
                    List<Integer> imgSize = screenScanItemModel.getImgSize();
                    int intValue;
                    int i2;
                    // Image size is expected as [width, height]
                    if (imgSize != null && imgSize.size() == 2) {
                        intValue = imgSize.get(0).intValue();
                        i2 = imgSize.get(1).intValue();
                    } else {
                        // A missing or wrongly sized size list gives 0 for both. Example: [720,
                        // 1280] stores 720 in age and 1280 in sex, while [720] stores 0 and 0.
                        i2 = 0;
                        intValue = 0;
                    }
                    UserRecord userRecord = new UserRecord();
                    userRecord.version = 1;
                    userRecord.id = screenScanItemModel.getTemplateId();
                    userRecord.name = screenScanItemModel.getImgUrl();
                    userRecord.age = intValue;
                    userRecord.sex = i2;
                    userRecord.vip = screenScanItemModel.isFavorite();
                    userRecord.createdAt = screenScanItemModel.getViewNum();
                    userRecord.remark = screenScanItemModel.getImgColor();
                    userRecord.updatedAt = screenScanItemModel.getFavoriteNum();
                    arrayList.add(userRecord);
                }
                return arrayList;
            case 1:
                return ((PreviewAnalyzer.Listener) obj).getActivity();
            case 2:
                return ((FaceDetectResult) obj).faces;
            case 3:
                return ((AiGuideResult) obj).getFaceRect();
            // Modes 4 and 5 run identical code, as do modes 2 and 8, so either constant of such a
            // pair gives the same result.
            case 4:
                return (RectF) CommonUtils.firstElement((RectF[]) obj);
            case 5:
                return (RectF) CommonUtils.firstElement((RectF[]) obj);
            case 6:
                // Mode 6 sums the absolute values of the first three frame values and marks the
                // summary valid when the sum is at most Settings2.strokeWidth. The third value
                // only enters the sum. Example: 1, -2 and 0.5 sum to 3.5, which is valid for a
                // threshold of 4 but not of 3.
                float[] fArr = ((FaceFrame) obj).values;
                float f = fArr[0];
                float f2 = fArr[1];
                float f3 = fArr[2];
                boolean z = Math.abs(f) + Math.abs(f2) + Math.abs(f3) <= Settings2.strokeWidth;
                FaceSummary faceSummary = new FaceSummary();
                faceSummary.horizontal = f;
                faceSummary.vertical = f2;
                faceSummary.valid = z;
                return faceSummary;
            case 7:
                return (FaceDetectResult.FaceBox) CommonUtils.firstElement((FaceDetectResult.FaceBox[]) obj);
            case 8:
                return ((FaceDetectResult) obj).faces;
            case 9:
                return ((FragmentTemplateBinding) obj).mItem;
            case 10:
                // WeakReference.get gives null once the Context has been collected. Modes 15 to 18
                // and the default branch repeat this.
                return (Context) ((WeakReference) obj).get();
            case 11:
                return ((TemplateLibContentResult) obj).getTemplateLibContentItems();
            case 12:
                return ((Resources) obj).getDisplayMetrics();
            case 13:
                Bundle bundle = (Bundle) obj;
                int i3 = PreviewFragment.DEFAULT_ARG;
                // getSerializable returns null when the key is absent, so a missing argument
                // yields null rather than an exception.
                return (LoadingData) bundle.getSerializable("key_loading_data");
            case 14:
                Bundle bundle2 = (Bundle) obj;
                int i4 = ConfirmDialogFragment.DEFAULT_TYPE;
                return (ConfirmMessage) bundle2.getSerializable("key_confirm_message");
            case 15:
                return (Context) ((WeakReference) obj).get();
            case 16:
                return (Context) ((WeakReference) obj).get();
            case 17:
                return (Context) ((WeakReference) obj).get();
            default:
                return (Context) ((WeakReference) obj).get();
        }
    }

    public ItemMapper(int i) {
        this.mode = i;
    }

    static {
        int i = 1;
        IMAGE_SIZE_MAPPER = new ItemMapper(i);
        int i2 = 2;
        RECT_MAPPER = new ItemMapper(i2);
        int i3 = 3;
        FACE_RECT_MAPPER = new ItemMapper(i3);
        int i4 = 4;
        FIRST_RECT_MAPPER = new ItemMapper(i4);
        int i5 = 5;
        RECT_ARRAY_MAPPER = new ItemMapper(i5);
        int i6 = 6;
        FACE_SUMMARY_MAPPER = new ItemMapper(i6);
        int i7 = 7;
        FIRST_FACE_BOX_MAPPER = new ItemMapper(i7);
        int i8 = 8;
        FACE_BOX_ARRAY_MAPPER = new ItemMapper(i8);
        int i9 = 9;
        ITEM_IMAGE_MAPPER = new ItemMapper(i9);
        LIB_CONTENT_ITEMS_MAPPER = new ItemMapper(11);
    }
}
