/*
 * Concrete panel binding that maps 11 slots, fills the abstract parent's view fields from them and
 * binds no data. Its dirty flag only records that a pass is pending: invalidateAll sets it,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ConstraintPanelBindingImpl extends ConstraintPanelBinding  {

    /**
     * Keys are view ids and values are slots 1 to 10 of the bindings array; slot 0 is the root
     * layout, which has its tag cleared after mapping.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362225, 1);
        sViewsWithIds.put(2131361961, 2);
        sViewsWithIds.put(2131362226, 3);
        sViewsWithIds.put(2131362646, 4);
        sViewsWithIds.put(2131361972, 5);
        sViewsWithIds.put(2131362756, 6);
        sViewsWithIds.put(2131361966, 7);
        sViewsWithIds.put(2131362757, 8);
        sViewsWithIds.put(2131361973, 9);
        sViewsWithIds.put(2131361962, 10);
    }

    public ConstraintPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ConstraintPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, e.g. slot 2 becomes layoutMain, slot
        // 10 becomes layoutTop and slot 1 becomes imageIcon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data binding tag id, so the library can
        // look it up from the view.
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set all bits, and this call replaces them with 0x1, so
        // hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the 0 local fields passed to super: no observed field
        // reports changes here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions, so a pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
