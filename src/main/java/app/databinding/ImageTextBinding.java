/*
 * Binds a layout with an ImageFilterView and a TextView. mapBindings fills 3 slots by idToIndex,
 * the constructor hands both views to ImageTextBindingBase, and the root is tagged with this
 * binding. There is no data to apply, so executeBindings only resets dirtyFlags, and
 * hasPendingBindings then reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class ImageTextBinding extends ImageTextBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.top_image_layout, 1);
        idToIndex.put(R.id.bottom_filter_image, 2);
    }

    public long dirtyFlags = -1;

    public ImageTextBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 3, null, idToIndex));
    }

    private ImageTextBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Slot 2 (bottom_filter_image) is the ImageFilterView and slot 1 (top_image_layout) is the
        // TextView; the casts require those view types in the layout.
        super(directBindingShaderBinding, root, 0, (ImageFilterView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the library's dataBinding tag id.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
