/*
 * Concrete binding with no variables, built on AbstractMainBinding: it locates 24 views by id,
 * passes them to the superclass constructor and keeps a single dirty flag. Construction runs
 * mapBindings, clears the root's binding tag, tags the root with this binding and calls
 * invalidateAll, which schedules one executeBindings pass. That pass changes no view and only
 * clears the flag. setVariable accepts no id, and onFieldChange ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ActivityMainBindingImpl extends AbstractMainBinding  {

    /**
     * Id-to-slot table: slots 1 to 24 are id-only views and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362227, 1);
        sViewsWithIds.put(2131362283, 2);
        sViewsWithIds.put(2131362230, 3);
        sViewsWithIds.put(2131361881, 4);
        sViewsWithIds.put(2131361965, 5);
        sViewsWithIds.put(2131361994, 6);
        sViewsWithIds.put(2131362282, 7);
        sViewsWithIds.put(2131362739, 8);
        sViewsWithIds.put(2131362280, 9);
        sViewsWithIds.put(2131361995, 10);
        sViewsWithIds.put(2131362281, 11);
        sViewsWithIds.put(2131362737, 12);
        sViewsWithIds.put(2131362738, 13);
        sViewsWithIds.put(2131362578, 14);
        sViewsWithIds.put(2131362726, 15);
        sViewsWithIds.put(2131362802, 16);
        sViewsWithIds.put(2131361981, 17);
        sViewsWithIds.put(2131361980, 18);
        sViewsWithIds.put(2131362252, 19);
        sViewsWithIds.put(2131362696, 20);
        sViewsWithIds.put(2131362771, 21);
        sViewsWithIds.put(2131362772, 22);
        sViewsWithIds.put(2131362773, 23);
        sViewsWithIds.put(2131362770, 24);
    }
    /**
     * -1 sets all bits, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindings, View root) {
        // 25 is the root slot plus 24 id slots; the array must be at least one larger than the
        // highest slot in sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 25, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // Arguments follow the superclass constructor's parameter order, so slot 4 is cast to
        // AppBarLayout and passed first, and a view whose type does not match its cast fails with
        // ClassCastException during construction.
        super(bindings, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindingComponents[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[10]
            , (android.widget.ImageView) bindingComponents[1]
            , (android.widget.ImageView) bindingComponents[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[19]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[9]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[7]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[2]
            , (com.google.android.material.tabs.TabLayout) bindingComponents[14]
            , (android.widget.TextView) bindingComponents[20]
            , (android.widget.TextView) bindingComponents[15]
            , (android.widget.TextView) bindingComponents[12]
            , (android.widget.TextView) bindingComponents[13]
            , (android.widget.TextView) bindingComponents[8]
            , (android.view.View) bindingComponents[24]
            , (android.view.View) bindingComponents[21]
            , (android.view.View) bindingComponents[22]
            , (android.view.View) bindingComponents[23]
            , (androidx.viewpager2.widget.ViewPager2) bindingComponents[16]
            );
        // Set Root
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        // Registers this binding on the root, so library lookups from the view return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a concurrent
        // flag change is seen consistently.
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
        // requestRebind posts the pass instead of running it, so several invalidations before the
        // next frame share one executeBindings.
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
        // Returning false signals that variableId is not a variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
