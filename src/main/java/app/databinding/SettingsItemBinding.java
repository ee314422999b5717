/*
 * Binds a settings row. mapBindings fills seventeen slots: the root at 0 and sixteen views found
 * by ID at 1 to 16. The constructor hands them to AbstractSettingsBinding in its parameter order,
 * and the root ConstraintLayout itself becomes middleLayout. No data is bound: invalidateAll sets
 * the dirty flag to 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class SettingsItemBinding extends AbstractSettingsBinding {
    /**
     * Slots follow insertion order. For example, the first ID gets slot 1 (the thumbnail card),
     * the eleventh gets slot 11 (the label barrier) and the sixteenth gets slot 16
     * (dividerSecond).
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362022, patternIdx++);
        sIncludedViews.put(2131362277, patternIdx++);
        sIncludedViews.put(2131361978, patternIdx++);
        sIncludedViews.put(2131362687, patternIdx++);
        sIncludedViews.put(2131361993, patternIdx++);
        sIncludedViews.put(2131361927, patternIdx++);
        sIncludedViews.put(2131361992, patternIdx++);
        sIncludedViews.put(2131362284, patternIdx++);
        sIncludedViews.put(2131362744, patternIdx++);
        sIncludedViews.put(2131362690, patternIdx++);
        sIncludedViews.put(2131361898, patternIdx++);
        sIncludedViews.put(2131361926, patternIdx++);
        sIncludedViews.put(2131362672, patternIdx++);
        sIncludedViews.put(2131362767, patternIdx++);
        sIncludedViews.put(2131362736, patternIdx++);
        sIncludedViews.put(2131362781, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public SettingsItemBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 17, null, sIncludedViews));
    }

    private SettingsItemBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // Slot 0, the root, is passed as middleLayout, while topLayout, bottomLayout and
        // footerLayout take slots 3, 7 and 5. labelSecond comes from slot 4, and the superclass
        // drops slot 10.
        super(bc, root, 0,
            (Barrier) bindings[11],
            (CheckBox) bindings[12],
            (CheckBox) bindings[6],
            (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[7],
            (ConstraintLayout) bindings[5],
            (CardView) bindings[1],
            (ImageFilterView) bindings[2],
            (ImageFilterView) bindings[8],
            (TextView) bindings[13],
            (TextView) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[15],
            (TextView) bindings[9],
            (View) bindings[14],
            (View) bindings[16]
        );

        // views
        this.middleLayout.setTag(null);

        // The root's own tag was cleared just above through middleLayout, which is the same view.
        // The binding is then stored on the root under R.id.dataBinding, so
        // DataBindingUtil.getBinding can find it from the root.
        this.getRoot().setTag(R.id.dataBinding, this);
        // Dirty flag 1 keeps hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
