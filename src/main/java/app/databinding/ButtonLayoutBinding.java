/*
 * Binds a LinearLayoutCompat layout containing one Button and no variables. The Button found at
 * index 1 is handed to the superclass. The only state is a dirty flag: construction and
 * invalidateAll set it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class ButtonLayoutBinding extends ButtonBinding2 {

    /**
     * Maps a single view id to index 1. Index 0 is always the root LinearLayoutCompat.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the one id-mapped Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[1]);
        // This -1 is overwritten at once by invalidateAll. A rebind is still requested, so
        // executeBindings clears the flag on its first pass.
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }



    static {
        sViewsWithIds = new SparseIntArray();
        // Whatever view carries this id must be a Button, or the constructor's cast fails.
        sViewsWithIds.put(2131362557, 1);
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
