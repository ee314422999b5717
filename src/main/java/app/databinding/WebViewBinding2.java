/*
 * Binds a ConstraintLayout containing one web view, with no variables. The web view found at index
 * 1 goes to the superclass. The dirty flag is set on creation and cleared by executeBindings
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class WebViewBinding2 extends WebViewBinding {

    /**
     * Maps the single id-mapped view to index 1, which the constructor casts to the web view type.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the web view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (QMUIWebView)bindings[1]);
        // Overwritten by invalidateAll two lines below, which sets bit 0 and schedules the first
        // executeBindings.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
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
            // Bit 0 is the only dirty flag. hasPendingBindings stays true until the requested pass
            // zeroes it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362803, 1);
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
