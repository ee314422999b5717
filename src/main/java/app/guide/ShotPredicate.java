/*
 * Shared predicates for Optional filter steps, each a fixed instance whose kind chooses the test.
 * Kinds 0 and 1 accept non-empty face-box and FaceInfo arrays. Kind 2 accepts a filter group that
 * has no labels or is selected. Kind 3 accepts a non-empty string.
 */
package app.guide;

import android.text.TextUtils;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.detect.face.FaceInfo;

import java.util.function.Predicate;

import detect.FaceDetectResult;
import app.filtrate.FiltrateGroup;
import app.util2.CommonUtils;

public final class ShotPredicate implements Predicate {
    public static final ShotPredicate FACE_INFO_VALID;
    public static final ShotPredicate GUIDE_RESULT_VALID;
    public static final ShotPredicate KEY_POINT_SET_VALID;
    public static final ShotPredicate TEXT_NOT_EMPTY;

    public final int kind;

    static {
        KEY_POINT_SET_VALID = new ShotPredicate(0);
        FACE_INFO_VALID = new ShotPredicate(1);
        GUIDE_RESULT_VALID = new ShotPredicate(2);
        TEXT_NOT_EMPTY = new ShotPredicate(3);
    }

    public ShotPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Used by the guide handler to go on only when a detection has at least one face
                // box.
                return CommonUtils.isNotEmptyArray((FaceDetectResult.FaceBox[]) obj);
            case 1:
                return CommonUtils.isNotEmptyArray((FaceInfo[]) obj);
            case 2:
                FiltrateGroup filtrateGroup = (FiltrateGroup) obj;
                int templateFlag = AIMCTemplateLibActivity.DEFAULT_FLAG;
                // A group passes when it has no labels to pick from or is marked as selected; the
                // template flag read above does not change the result.
                if (filtrateGroup.getLabels().isEmpty() || filtrateGroup.groupSelected) {
                    return true;
                }
                return false;
            default:
                // Both null and "" fail.
                if (TextUtils.isEmpty((String) obj)) {
                    return false;
                }
                return true;
        }
    }
}
