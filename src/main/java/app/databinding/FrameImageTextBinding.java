/*
 * Binds a layout with an ImageView, a TextView and a FrameLayout. mapBindings fills a 4-slot array
 * by idToIndex, ImageTextFrameBindingBase keeps the image and text views, and the root gets this
 * binding as its data-binding tag. A binding pass has no data to apply, so dirtyFlags only moves
 * between 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class FrameImageTextBinding extends ImageTextFrameBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.image_view, 1);
        idToIndex.put(R.id.text_view, 2);
        idToIndex.put(R.id.frame_layout, 3);
    }

    public long dirtyFlags = -1;

    public FrameImageTextBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 4, null, idToIndex));
    }

    private FrameImageTextBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // bindings[3] is the frame_layout view and fills the FrameLayout position; slots 1 and 2
        // become imageView and textView.
        super(directBindingShaderBinding, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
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

    /**
     * Returns true from construction until the first binding pass, because the constructor leaves
     * dirtyFlags at 1.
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
