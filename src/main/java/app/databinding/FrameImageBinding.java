/*
 * Binds a layout holding a FrameLayout and an ImageFilterView. mapBindings fills a 3-slot array
 * from idToIndex, the views go to ViewBindingBase, and the root is tagged with this binding. With
 * no variables, each binding pass only clears dirtyFlags, which invalidateAll set to 1 from the
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class FrameImageBinding extends ViewBindingBase {

    /**
     * R.id.filter_image goes to slot 1 and R.id.filter_image_frame to slot 2. Slot 0 is the root,
     * hence the 3 passed to mapBindings.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.filter_image, 1);
        idToIndex.put(R.id.filter_image_frame, 2);
    }

    public long dirtyFlags = -1;

    public FrameImageBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 3, null, idToIndex));
    }

    private FrameImageBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // The (FrameLayout, ImageFilterView) argument types select the matching ViewBindingBase
        // constructor.
        super(directBindingShaderBinding, root, 0, (FrameLayout) bindings[2], (ImageFilterView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reads under the lock because a non-volatile long may be written in two halves. Right after
     * construction it returns true (1 != 0).
     */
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
