/*
 * Binds the dialog layout declared by AbstractDialogBinding. mapBindings fills sixteen slots: the
 * root at 0 and fifteen views found by ID at 1 to 15. The constructor passes them to the
 * superclass in its parameter order, not in slot order. No data is bound: executeBindings only
 * clears the dirty flag, and setVariable accepts no variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class FragmentCameraBinding extends AbstractDialogBinding {
    /**
     * Slot numbers follow insertion order: the first ID gets slot 1 and the fifteenth gets slot
     * 15. Moving a put changes which view each field receives.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362227, patternIdx++);
        sIncludedViews.put(2131362657, patternIdx++);
        sIncludedViews.put(2131362656, patternIdx++);
        sIncludedViews.put(2131362654, patternIdx++);
        sIncludedViews.put(2131362075, patternIdx++);
        sIncludedViews.put(2131362651, patternIdx++);
        sIncludedViews.put(2131362471, patternIdx++);
        sIncludedViews.put(2131362462, patternIdx++);
        sIncludedViews.put(2131362463, patternIdx++);
        sIncludedViews.put(2131362303, patternIdx++);
        sIncludedViews.put(2131362706, patternIdx++);
        sIncludedViews.put(2131362707, patternIdx++);
        sIncludedViews.put(2131361983, patternIdx++);
        sIncludedViews.put(2131362652, patternIdx++);
        sIncludedViews.put(2131362570, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public FragmentCameraBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 16, null, sIncludedViews));
    }

    private FragmentCameraBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // Example mapping: slot 13 (the thirteenth ID) becomes rootLayout, slot 5 inputField, slot
        // 1 logoView, slot 7 modeGroup, slot 15 loadingView and slot 14 titleView. The other nine
        // go to parameters the superclass does not store.
        super(bc, root, 0, (ConstraintLayout) bindings[13],
            (EditText) bindings[5],
            (ImageView) bindings[1],
            (LinearLayoutCompat) bindings[10],
            (RadioButton) bindings[8],
            (RadioButton) bindings[9],
            (RadioGroup) bindings[7],
            (QMUILoadingView) bindings[15],
            (TextView) bindings[6],
            (TextView) bindings[14],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[11],
            (TextView) bindings[12]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.getRoot().setTag(R.id.dataBinding, this);
        // Flag 1 is the only bit used. It keeps hasPendingBindings true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock pairs with invalidateAll, which sets it under the
            // same lock before requesting a rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
