/*
 * Binds a layout whose root is a RelativeLayout holding a BorderImageView and a TextView. The
 * layout has no variables, so the binding only tracks a dirty flag: the constructor sets it,
 * invalidateAll schedules a pass, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renbelor.aicamera.view.BorderImageView;

public class BorderImageTextBinding extends ViewBindingBase {

    /**
     * Maps each listed view id to its index in the bindings array. The root takes index 0, so
     * these two ids take indexes 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public BorderImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root at 0 and the two id-mapped views at 1 and 2. The
        // private constructor casts those slots and passes them up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BorderImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at the wrong index, or of the wrong type, makes this cast throw
        // ClassCastException.
        super(bindingComponent, root, 0, (BorderImageView)bindings[1], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout)bindings[0]).setTag(null);
        // Tags the root with this binding so the data-binding library can find the binding from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 placeholder with the single invalidate bit and requests a rebind.
        // hasPendingBindings then reports true until executeBindings runs.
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
            // Bit 1 (value 2) is the only flag this binding uses, so setting it outright rather
            // than OR-ing loses nothing.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362427, 1);
        sViewsWithIds.put(2131362428, 2);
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
