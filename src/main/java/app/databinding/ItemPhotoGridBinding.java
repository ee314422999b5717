/*
 * Binds a photo grid item holding three ImageFilterViews under a root ConstraintLayout.
 * mapBindings places the three views found by ID in slots 1 to 3, and the constructor hands them
 * to ThreeImageBaseBinding in the order 3, 1, 2. No data is bound: invalidateAll sets the dirty
 * flag and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class ItemPhotoGridBinding extends ThreeImageBaseBinding {
    /**
     * Insertion order sets the slots: the first ID goes to slot 1, the second to slot 2 and the
     * third to slot 3.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362268, patternIdx++);
        sIncludedViews.put(2131362269, patternIdx++);
        sIncludedViews.put(2131362267, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public ItemPhotoGridBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 4, null, sIncludedViews));
    }

    private ItemPhotoGridBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // Slot 3, from the last ID in the table, is passed first. Changing either the table or
        // this order changes which image each superclass parameter receives.
        super(bc, root, 0, (ImageFilterView) bindings[3], (ImageFilterView) bindings[1],
            (ImageFilterView) bindings[2]);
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
