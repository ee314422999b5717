/*
 * Binds a loading layout of an AVLoadingIndicatorView and a text view to LoadingBaseBinding. The
 * public constructor looks up the indicator and text by resource id, and the private constructor
 * casts them, clears the root tag and registers on the root. No data is bound, so the dirty flag
 * only records a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.R;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingIndicatorBinding extends LoadingBaseBinding {

    /**
     * R.id.avi fills slot 1 and R.id.textView_loading slot 2; slot 0 is the tagged root.
     */
    public final static SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(R.id.avi, 1);
        sViewIds.put(R.id.textView_loading, 2);
    }

    public LoadingIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private LoadingIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the base textView field.
        super(bindingComponent, root, 0, (AVLoadingIndicatorView) bindings[1], (TextView) bindings[2]);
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
            // Any non-zero value makes hasPendingBindings true; 1 is the only bit used.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets pending state without changing any view.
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
