/*
 * Binds the pop-up layout, whose root is a PopWindowLayout with one title TextView. mapBindings
 * fills 2 slots, and the root and title go to PopWindowBindingBase. The root's tag is then cleared
 * and this binding is registered on it. dirtyFlags is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.view.PopWindowLayout;

public class PopWindowBinding extends PopWindowBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.pop_title_text, 1);
    }

    public long dirtyFlags = -1;

    public PopWindowBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 2, null, idToIndex));
    }

    private PopWindowBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        super(directBindingShaderBinding, root, 0, (PopWindowLayout) bindings[0], (TextView) bindings[1]);
        // popWindow holds bindings[0], the root, so this clears the root's own tag.
        this.popWindow.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and requests the first binding pass.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Refuses every variable id, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
