/*
 * Binds a layout with a root ConstraintLayout and one child view found by ID, which goes to
 * ViewOnlyBaseBinding as a plain View. No data is bound: invalidateAll sets the dirty flag to 1
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class ItemSingleBinding extends ViewOnlyBaseBinding  {
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        // The single ID maps to slot 1 and slot 0 holds the root, which is why mapBindings is
        // given two slots.
        sIncludedViews.put(2131362764, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public ItemSingleBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 2, null, sIncludedViews));
    }

    private ItemSingleBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // The view is cast only to View, so any widget type at that ID passes the cast.
        super(bc, root, 0, (View) bindings[1]);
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
        // The binding has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
