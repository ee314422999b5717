/*
 * Binds a layout whose only mapped view is its ConstraintLayout root. mapBindings gets one slot
 * and no id table, so bindings[0] is the root. The constructor clears the root's tag, registers
 * this binding on it and marks it dirty; later passes only reset dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootOnlyBinding extends PlainBindingBase {
    public long dirtyFlags = -1;

    public RootOnlyBinding(DataBindingComponent directBindingShaderBinding, View root) {
        // A null idToIndex means no child view is looked up by id.
        this(directBindingShaderBinding, root, ViewDataBinding.mapBindings(directBindingShaderBinding, root, 1, null, null));
    }

    private RootOnlyBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        super(directBindingShaderBinding, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true until the first executeBindings, because the constructor leaves dirtyFlags at
     * 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
