/*
 * Binds a RelativeLayout with two filter images, a bordered image and a label, with no variables.
 * The id map places four views at indexes 1 to 4, and the constructor hands them to the superclass
 * in its own order. The dirty flag is set on creation and cleared by executeBindings without
 * changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renbelor.aicamera.view.BorderImageView;

public class ImagePairBindingImpl extends ImagePairBinding{

    /**
     * Ids map to indexes 1 to 4. Note the constructor reads index 1 as the border image and index
     * 4 as the label, not in map order.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362427, 1);
        sViewsWithIds.put(2131362247, 2);
        sViewsWithIds.put(2131362278, 3);
        sViewsWithIds.put(2131362428, 4);
    }

    public long mDirtyFlags;

    public ImagePairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root RelativeLayout at 0 and four id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImagePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is passed as rootLayout, so that field and getRoot refer to the same view.
        super(bindingComponent, root, 0, (ImageFilterView)bindings[2], (ImageFilterView)bindings[3], (BorderImageView)bindings[1], (TextView)bindings[4], (RelativeLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        // Works because rootLayout was just assigned by the superclass from index 0.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. After this call hasPendingBindings reports true until the
            // scheduled pass runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
