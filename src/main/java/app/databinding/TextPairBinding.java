/*
 * Binds a layout with two TextViews. mapBindings fills 3 slots by idToIndex and the constructor
 * passes both views to ViewBindingBase. The root's tag is cleared, then this binding is registered
 * on it and marked dirty. With no variables, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class TextPairBinding extends ViewBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.top_text, 1);
        idToIndex.put(R.id.bottom_text, 2);
    }

    public long dirtyFlags = -1;

    public TextPairBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 3, null, idToIndex));
    }

    private TextPairBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Passing two TextViews selects the (TextView, TextView) constructor of ViewBindingBase;
        // bindings[2] is bottom_text and bindings[1] is top_text.
        super(directBindingShaderBinding, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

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

    /**
     * Sets the flag under the lock, then requests a pass outside it. The constructor relies on
     * this to schedule the first pass.
     */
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
