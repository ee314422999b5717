/*
 * Binds a constraint layout holding a fragment container, an image and three text views, without
 * binding any data to them. The static sViewIds table resolves five views by id, and the private
 * constructor casts them into the base fields and tags the root. The dirty flags only record that
 * a rebind was requested; executeBindings resets them and updates nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.R;

public class FragmentContainerBinding extends FragmentBaseBinding {

    /**
     * Maps view ids to indices 1 to 5 of the six-slot bindings array; index 0 is the tagged root
     * layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(2131362233, 1);
        sViewIds.put(2131362733, 2);
        sViewIds.put(R.id.fragmentView, 3);
        sViewIds.put(2131362704, 4);
        sViewIds.put(2131362659, 5);
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the fragment container, slot 1 the image, slot 5 the title text, slot 4 the
        // subtitle and slot 2 the last text argument.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll sets flag 1 and requests a rebind right after construction.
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
            // Resetting the flag is the whole rebind, because no view depends on data.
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
