/*
 * Binds a layout that is just a ConstraintLayout root, with no id-mapped children and no
 * variables. Because mapBindings gets a null id map, the one-slot array holds only the root. The
 * dirty flag is set on creation and cleared on executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ConstraintOnlyBinding extends BaseBinding {


    public long mDirtyFlags;

    public ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and a null map: only index 0, the root, is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After this, hasPendingBindings returns true until the requested rebind runs
            // executeBindings and zeroes the flags.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
