/*
 * Binds a layout whose root is a RelativeLayout containing one GifImageView. mapBindings fills 2
 * slots, slot 1 goes to GifBinding, and the root is tagged with this binding. No variables exist,
 * so a binding pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

import pl.droidsonroids.gif.GifImageView;

public class GifRelativeBinding extends GifBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.gif_image, 1);
    }

    public long dirtyFlags = -1;

    public GifRelativeBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 2, null, idToIndex));
    }

    private GifRelativeBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // The root is cast to RelativeLayout on the next line, so the layout root must be one or a
        // ClassCastException is thrown.
        super(directBindingShaderBinding, root, 0, (GifImageView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
     * Sets dirtyFlags under the lock, then requestRebind schedules a pass that ends in
     * executeBindings.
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
