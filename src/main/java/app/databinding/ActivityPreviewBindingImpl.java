/*
 * Concrete binding with no variables over AbstractListItemBinding. mapBindings fills a 14-slot
 * array with the root and 13 id-mapped views, and the private constructor passes them to the
 * superclass. Afterwards the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ActivityPreviewBindingImpl extends AbstractListItemBinding  {

    /**
     * Slot numbers here must match the indexes the private constructor reads, and slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362229, 1);
        sViewsWithIds.put(2131362653, 2);
        sViewsWithIds.put(2131362019, 3);
        sViewsWithIds.put(2131361971, 4);
        sViewsWithIds.put(2131362282, 5);
        sViewsWithIds.put(2131362739, 6);
        sViewsWithIds.put(2131362742, 7);
        sViewsWithIds.put(2131362280, 8);
        sViewsWithIds.put(2131362760, 9);
        sViewsWithIds.put(2131361997, 10);
        sViewsWithIds.put(2131362741, 11);
        sViewsWithIds.put(2131362761, 12);
        sViewsWithIds.put(2131361963, 13);
    }
    /**
     * The initial -1 keeps hasPendingBindings true until the first pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityPreviewBindingImpl(DataBindingComponent bindings, View root) {
        // Array size 14 is the highest slot, 13, plus one.
        this(bindings, root, mapBindings(bindings, root, 14, null, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // Slots are passed in the superclass parameter order, so slot 13 goes first and slot 1
        // fifth, each cast to the type that position expects.
        super(bindings, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[10]
            , (androidx.cardview.widget.CardView) bindingComponents[3]
            , (android.widget.ImageView) bindingComponents[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[2]
            , (android.widget.TextView) bindingComponents[6]
            , (android.widget.TextView) bindingComponents[11]
            , (android.widget.TextView) bindingComponents[7]
            , (android.view.View) bindingComponents[9]
            , (android.view.View) bindingComponents[12]
            );
        // Set Root
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        // Lets the library map the root view back to this binding.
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
        // The flag is set before the rebind is requested, so hasPendingBindings is already true
        // when this method returns.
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
