/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout. mapBindings is given
 * one slot and no ID table, and the binding keeps no data. invalidateAll sets the dirty flag to 1
 * and executeBindings clears it, so hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class ItemEmptyBinding extends BareBaseBinding {
    public long mDirtyFlags = -1L;

    public ItemEmptyBinding(DataBindingComponent bc, View root) {
        // Both null arguments mean no included layouts and no views looked up by ID, so the array
        // holds just the root.
        this(bc, root, mapBindings(bc, root, 1, null, null));
    }

    private ItemEmptyBinding(DataBindingComponent bc, View root, Object[] bindings) {
        super(bc, root, 0);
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
