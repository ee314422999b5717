/*
 * Binds a layout with a title TextView and two ImageFilterViews. mapBindings fills 4 slots by
 * idToIndex, and the constructor passes the images and text to ImageFilterPairBindingBase. The
 * root is then tagged with this binding and marked dirty. Binding passes only clear dirtyFlags,
 * since no variables are declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renbelor.aicamera.R;

public class ImagePairBinding2 extends ImageFilterPairBindingBase {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.pair_title_text, 1);
        idToIndex.put(R.id.left_filter_image, 2);
        idToIndex.put(R.id.right_filter_image, 3);
    }

    public long dirtyFlags = -1;

    public ImagePairBinding2(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 4, null, idToIndex));
    }

    private ImagePairBinding2(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Per idToIndex, right_filter_image is slot 3 and left_filter_image is slot 2, so
        // bindings[3] lands in firstFilterImage and bindings[2] in secondFilterImage.
        super(directBindingShaderBinding, root, 0, (ImageFilterView) bindings[3], (ImageFilterView) bindings[2], (TextView) bindings[1]);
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
     * Returns true from construction until the first executeBindings, because the constructor
     * leaves dirtyFlags at 1.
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
