/*
 * Binds a card layout with a ConstraintLayout, a GifImageView and a title TextView. mapBindings
 * fills 4 slots by idToIndex and the views pass to GifTextBinding. The root is then tagged with
 * this binding and marked dirty. No variables are declared, so the binding pass only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

import pl.droidsonroids.gif.GifImageView;

public class GifCardBinding extends GifTextBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.gif_image_layout, 1);
        idToIndex.put(R.id.gif_image, 2);
        idToIndex.put(R.id.title_text, 3);
    }

    public long dirtyFlags = -1;

    public GifCardBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 4, null, idToIndex));
    }

    private GifCardBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Slot 1 (gif_image_layout) is an inner ConstraintLayout, separate from the root
        // ConstraintLayout in slot 0.
        super(directBindingShaderBinding, root, 0, (ConstraintLayout) bindings[1], (GifImageView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Refuses every id with false because the layout has no variables.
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
