/*
 * Table of mode-selected Predicates for Optional filters, where each static constant fixes a mode.
 * The tests check for an index at or above zero, a filter group id below zero, a non-empty
 * face-box or rectangle array, a requested detect result, or a non-null rectangle.
 */
package app.screen.scan;

import android.graphics.RectF;

import app.model.DetectResult;
import detect.FaceDetectResult;
import app.filter.FilterGroup;
import app.util2.CommonUtils;

import java.util.Objects;
import java.util.function.Predicate;

public final class ValidityPredicate implements Predicate {
    public static final ValidityPredicate DEFAULT_FACE_BOXES_NOT_EMPTY;
    public static final ValidityPredicate DETECT_VALID;
    public static final ValidityPredicate FACE_BOXES_NOT_EMPTY;
    public static final ValidityPredicate INVALID_GROUP_ID;
    public static final ValidityPredicate INVALID_INDEX;
    public static final ValidityPredicate RECT_ARRAY_NOT_EMPTY;
    public static final ValidityPredicate RECT_NON_NULL;
    /**
     * Picks the test. Modes 0 to 6 are used, and mode 6 shares the default branch, which is
     * identical to mode 2.
     */
    public final int mode;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                Integer num = (Integer) obj;
                int i = TemplateListFragment.DEFAULT_VALUE;
                // TemplateListFragment filters FaceDetectMapper's lookup with this, so -1, a
                // template absent from the adapter, stops the chain.
                return num.intValue() >= 0;
            case 1:
                return ((FilterGroup) obj).groupId < 0;
            case 2:
                return CommonUtils.isNotEmptyArray((FaceDetectResult.FaceBox[]) obj);
            case 3:
                return ((DetectResult) obj).requested;
            case 4:
                return CommonUtils.isNotEmptyArray((RectF[]) obj);
            case 5:
                return Objects.nonNull((RectF) obj);
            default:
                return CommonUtils.isNotEmptyArray((FaceDetectResult.FaceBox[]) obj);
        }
    }

    public ValidityPredicate(int i) {
        this.mode = i;
    }

    static {
        // This block alone ties names to modes. INVALID_INDEX gets mode 0, which passes found
        // indices.
        int i = 0;
        INVALID_INDEX = new ValidityPredicate(i);
        int i2 = 1;
        INVALID_GROUP_ID = new ValidityPredicate(i2);
        int i3 = 2;
        FACE_BOXES_NOT_EMPTY = new ValidityPredicate(i3);
        int i4 = 3;
        DETECT_VALID = new ValidityPredicate(i4);
        int i5 = 4;
        RECT_ARRAY_NOT_EMPTY = new ValidityPredicate(i5);
        int i6 = 5;
        RECT_NON_NULL = new ValidityPredicate(i6);
        int i7 = 6;
        DEFAULT_FACE_BOXES_NOT_EMPTY = new ValidityPredicate(i7);
    }
}
