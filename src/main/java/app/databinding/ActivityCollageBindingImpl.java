/*
 * Concrete binding with no bound variables: it locates its views once, hands them to the
 * ActivityCollageBinding constructor, and afterwards only tracks a dirty flag. mapBindings walks
 * the inflated tree and fills a 14-slot array, with slot 0 for the root and slots 1 to 13 for the
 * views whose ids are listed in sViewsWithIds. invalidateAll marks the binding dirty and schedules
 * a rebind, executeBindings later clears the flag, and hasPendingBindings reports whether that has
 * happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ActivityCollageBindingImpl extends ActivityCollageBinding  {

    /**
     * Maps a view id to the array slot where mapBindings stores that view, and each slot number is
     * an index the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362231, 1);
        sViewsWithIds.put(2131362655, 2);
        sViewsWithIds.put(2131362019, 3);
        sViewsWithIds.put(2131361971, 4);
        sViewsWithIds.put(2131362760, 5);
        sViewsWithIds.put(2131361969, 6);
        sViewsWithIds.put(2131362761, 7);
        sViewsWithIds.put(2131361970, 8);
        sViewsWithIds.put(2131362762, 9);
        sViewsWithIds.put(2131361968, 10);
        sViewsWithIds.put(2131362763, 11);
        sViewsWithIds.put(2131361967, 12);
        sViewsWithIds.put(2131362700, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings returns true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityCollageBindingImpl(DataBindingComponent bindings, View root) {
        // The array size 14 must be at least the highest slot in sViewsWithIds, 13, plus one.
        this(bindings, root, mapBindings(bindings, root, 14, null, sViewsWithIds));
    }
    private ActivityCollageBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order; for
        // example slot 12 becomes firstLayout and slot 1 becomes imageView.
        super(bindings, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[4]
            , (androidx.cardview.widget.CardView) bindingComponents[3]
            , (android.widget.ImageView) bindingComponents[1]
            , (android.widget.TextView) bindingComponents[2]
            , (android.widget.TextView) bindingComponents[13]
            , (android.view.View) bindingComponents[5]
            , (android.view.View) bindingComponents[7]
            , (android.view.View) bindingComponents[9]
            , (android.view.View) bindingComponents[11]
            );
        // Set Root
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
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
