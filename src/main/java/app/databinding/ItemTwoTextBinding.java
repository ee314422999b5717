/*
 * Binds a constraint layout with two text views to TwoTextBinding and has no variables. Two ids
 * map to slots 1 and 2, and the private constructor casts them, clears the root tag and marks
 * itself as the root's binding. The dirty flag is set by invalidateAll and reset by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ItemTwoTextBinding extends TwoTextBinding {

    /**
     * Fills slots 1 and 2 of the three-slot array; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(2131362728, 1);
        sViewIds.put(2131362711, 2);
    }

    public ItemTwoTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private ItemTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Flag 1 stays set, and hasPendingBindings returns true, until executeBindings runs.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id returns false, so setting a variable has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
