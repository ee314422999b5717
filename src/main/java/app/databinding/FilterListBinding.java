/*
 * Binds the filter-list layout. mapBindings walks the root view and fills a 9-slot array using
 * idToIndex, and the private constructor hands those views to FilterBarBindingBase. The binding
 * then registers itself on the root and marks itself dirty. No variables or observables exist, so
 * dirtyFlags is the only shared state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class FilterListBinding extends FilterBarBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 8
     * ids fill slots 1 to 8 and the array needs 9 entries.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.size32x32_image, 1);
        idToIndex.put(R.id.top_text, 2);
        idToIndex.put(R.id.swap_face_bottom_image, 3);
        idToIndex.put(R.id.swap_face_top_image, 4);
        idToIndex.put(R.id.image_barrier, 5);
        idToIndex.put(R.id.value_text, 6);
        idToIndex.put(R.id.bottom_text, 7);
        idToIndex.put(R.id.swap_face_left_text, 8);
    }

    /**
     * Starts at -1 (all bits set), but is assigned only after the super constructor returns; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public FilterListBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 9, null, idToIndex));
    }

    private FilterListBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Slots follow idToIndex: R.id.image_barrier maps to 5, so bindings[5] is the Barrier. If
        // the layout lacks a view, its slot stays null and the matching field is null.
        super(directBindingShaderBinding, root, 0, (Barrier) bindings[5], (ImageFilterView) bindings[3], (ImageFilterView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so a pass only resets dirtyFlags to 0, after which
     * hasPendingBindings reports false.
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

    /**
     * Sets the flag under the lock before requestRebind, so the scheduled pass sees pending work.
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
