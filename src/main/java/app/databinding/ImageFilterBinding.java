/*
 * Binds a layout of an image filter view, an image and three text views to ImageTextBaseBinding,
 * with no variables. The public constructor maps six slots through sViewIds, and the private one
 * casts them into the base parameters, clears the root's binding tag and registers itself on the
 * root. Pending state is a single flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ImageFilterBinding extends ImageTextBaseBinding {

    /**
     * Ids here resolve slots 1 to 5; slot 0 comes from the root's binding tag.
     */
    public final static SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(2131362233, 1);
        sViewIds.put(2131362733, 2);
        sViewIds.put(2131362228, 3);
        sViewIds.put(2131362647, 4);
        sViewIds.put(2131362665, 5);
    }

    public ImageFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private ImageFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes imageView and slot 5 titleView; slots 3, 4 and 2 go to the remaining
        // parameters.
        super(bindingComponent, root, 0, (ImageFilterView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registering under the dataBinding tag lets the library return this binding for the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
