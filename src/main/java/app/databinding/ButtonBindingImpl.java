/*
 * Concrete binding for ButtonBinding with no variables or expressions. Its views are mapped into a
 * bindings array once and handed to the superclass. After that it only tracks whether a rebind is
 * pending, in dirtyFlags, which is read and written under synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.R;

public class ButtonBindingImpl extends ButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns; slot 0 is the root, cast
        // to ConstraintLayout in the constructor.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.history_filter, 2);
        sViewsWithIds.put(R.id.his_filter_cha, 3);
    }

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are requested, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the superclass
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageFilterView) bindings[3], (ImageFilterView) bindings[2]);
        // The flags start with every bit set, and then invalidateAll sets them to 1 and requests a
        // rebind, so a first executeBindings is due.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding under the library's dataBinding id lets the library
        // find the binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running bindings only clears the flag, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
