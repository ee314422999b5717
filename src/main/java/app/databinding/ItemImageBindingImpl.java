/*
 * Concrete binding with no variables over ViewBindingBase. mapBindings fills a 3-slot array with
 * the root, an ImageFilterView at slot 1 and a TextView at slot 2, and the constructor passes the
 * two views to the superclass. Afterwards only a dirty flag changes: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ItemImageBindingImpl extends ViewBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362250, 1);
        sViewsWithIds.put(2131362691, 2);
    }
    /**
     * -1 keeps the binding pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    public ItemImageBindingImpl(DataBindingComponent bindings, View root) {
        // Size 3 is the highest mapped slot, 2, plus one.
        this(bindings, root, mapBindings(bindings, root, 3, null, sViewsWithIds));
    }
    private ItemImageBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[1]
            , (android.widget.TextView) bindingComponents[2]
            );
        // Set Root
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        // Tags the root with this binding, so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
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
