/*
 * A Predicate whose kind selects what the tested object is cast to. Most kinds compare that
 * object's numeric value field with the stored value, which lets Stream.filter find an enum
 * constant by its code; AlphaLevel.fromValue uses kind 1 this way. Passing an object of the wrong
 * type for the kind throws ClassCastException.
 */
package app.camera.preview;

import com.renbelor.aicamera.navigation.bean.DisplayMode;
import com.renbelor.aicamera.navigation.bean.ScanMode;
import item.FilterItem;
import item.TemplateItem;
import java.util.List;
import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;
    public final int value;

    /**
     * Arguments come as (value, kind), the reverse of the field order. For example, new
     * KindPredicate(3, 1) matches the AlphaLevel whose value is 3, which is ALPHA_HALF.
     */
    public KindPredicate(final int value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0:
                return ((CameraSettings.AspectRatio) o).value == value;
            case 1:
                return ((PreviewSettings.AlphaLevel) o).value == value;
            case 2:
                return ((PreviewSettings.PreviewMirror) o).value == value;
            case 3:
                return ((PreviewSettings.OverlayAction) o).value == value;
            case 4:
                return ((PreviewSettings.OverlayMode) o).value == value;
            case 5:
            // Kinds 5 and 6 return true exactly when value is zero or more, whatever the settings
            // object holds.
            case 6: {
                PreviewSettings settings = (PreviewSettings) o;
                return value >= 0;
            }
            case 7:
                return ((FilterItem.FilterType) o).value == value;
            case 8:
                return ((TemplateItem.ItemState) o).value == value;
            case 9:
                return ((DisplayMode) o).value == value;
            case 10:
                return ((ScanMode) o).value == value;
            case 11:
            // Passes only when the list is strictly larger than value. With value 2, a list needs
            // at least three elements, meaning index 2 exists.
            case 13:
                return ((List) o).size() > value;
            // Kind 12 and any kind not listed above behave like 5 and 6 and return value >= 0.
            default: {
                List list = (List) o;
                return value >= 0;
            }
        }
    }
}
