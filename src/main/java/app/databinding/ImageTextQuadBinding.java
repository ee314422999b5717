/*
 * Binds a layout of an image filter view and three texts to TextBaseBinding without any data. The
 * public constructor resolves four ids into a five-slot array, and the private constructor casts
 * the slots into base parameters, clears the root tag and registers the binding on the root.
 * invalidateAll marks it pending and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ImageTextQuadBinding extends TextBaseBinding {

    /**
     * Holds view id to slot index pairs for slots 1 to 4; slot 0 is the tagged root.
     */
    public final static SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(2131362250, 1);
        sViewIds.put(2131362691, 2);
        sViewIds.put(2131362692, 3);
        sViewIds.put(2131362734, 4);
    }

    public ImageTextQuadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private ImageTextQuadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the last parameter, which TextBaseBinding exposes as textView.
        super(bindingComponent, root, 0, (ImageFilterView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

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
            // Flag 1 keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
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
