/*
 * Concrete ItemTitleBinding2 with no variables: mapBindings finds the TextView by id and puts it
 * in slot 1, the constructor hands it to the superclass, and the remaining methods only set or
 * clear one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ItemTitleBindingImpl extends ItemTitleBinding2  {

    /**
     * Maps the single id-only view to slot 1, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362666, 1);
    }
    public long mDirtyFlags = -1L;

    public ItemTitleBindingImpl(DataBindingComponent bindings, View root) {
        // Array size 2 covers the root and the one mapped view.
        this(bindings, root, mapBindings(bindings, root, 2, null, sViewsWithIds));
    }
    private ItemTitleBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (android.widget.TextView) bindingComponents[1]
            );
        // Set Root
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which changes no view and only clears the flag that the
        // initial -1 set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) 
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No bound variables: only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
