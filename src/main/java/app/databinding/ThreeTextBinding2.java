/*
 * Binds a layout with three TextViews: top, value and bottom. mapBindings fills 4 slots by
 * idToIndex, and the constructor passes the views to ThreeTextBinding. The root is then tagged
 * with this binding and marked dirty. Binding passes have no data to apply and only reset
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class ThreeTextBinding2 extends ThreeTextBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.top_text, 1);
        idToIndex.put(R.id.value_text, 2);
        idToIndex.put(R.id.bottom_text, 3);
    }

    public long dirtyFlags = -1;

    public ThreeTextBinding2(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 4, null, idToIndex));
    }

    private ThreeTextBinding2(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // The argument order is value_text (slot 2), bottom_text (slot 3), then top_text (slot 1),
        // which is not slot order.
        super(directBindingShaderBinding, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Clearing the flag under the lock makes a following hasPendingBindings call return false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
