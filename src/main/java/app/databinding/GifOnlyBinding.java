/*
 * Binds a layout whose root ConstraintLayout holds one GifImageView. mapBindings fills a 2-slot
 * array, slot 1 goes to GifBindingBase.gifImage, and the root is tagged with this binding.
 * dirtyFlags is 1 after invalidateAll and 0 after executeBindings, and hasPendingBindings reports
 * which.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

import pl.droidsonroids.gif.GifImageView;

public class GifOnlyBinding extends GifBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.gif_image_view, 1);
    }

    /**
     * Assigned -1 only after the super constructor returns, then overwritten with 1 by
     * invalidateAll in the same constructor.
     */
    public long dirtyFlags = -1;

    public GifOnlyBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 2, null, idToIndex));
    }

    private GifOnlyBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        super(directBindingShaderBinding, root, 0, (GifImageView) bindings[1]);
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

    /**
     * localFieldCount is 0, so nothing is observed and no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
