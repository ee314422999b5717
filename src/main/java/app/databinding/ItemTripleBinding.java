/*
 * Binds an item with two ImageFilterViews and a TextView under a root ConstraintLayout. The three
 * views found by ID fill slots 1 to 3 and reach ImageFilterTextBaseBinding in the order 3, 1, 2.
 * No data is bound: invalidateAll sets the dirty flag to 1 and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class ItemTripleBinding extends ImageFilterTextBaseBinding {
    /**
     * The first ID lands in slot 1, the second in slot 2 and the third in slot 3, matching the
     * casts in the constructor below.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362250, patternIdx++);
        sIncludedViews.put(2131362691, patternIdx++);
        sIncludedViews.put(2131362232, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public ItemTripleBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 4, null, sIncludedViews));
    }

    private ItemTripleBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // Slot 2, the second ID, must be a TextView, and slots 1 and 3 must be ImageFilterViews.
        // Otherwise the casts throw ClassCastException during construction.
        super(bc, root, 0, (ImageFilterView) bindings[3], (ImageFilterView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.getRoot().setTag(R.id.dataBinding, this);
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
