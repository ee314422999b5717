/*
 * Binds a tab bar item. mapBindings puts the root ConstraintLayout in slot 0 and three views found
 * by ID in slots 1 to 3. They reach AbstractTabBarBinding as tagsLayout, iconView and labelView
 * from slots 3, 2 and 1. No data is bound: invalidateAll sets the dirty flag to 1 and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class TabBarBinding extends AbstractTabBarBinding {
    /**
     * The first ID gets slot 1 and becomes labelView. The third gets slot 3 and becomes the
     * FlexboxLayout tagsLayout.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362733, patternIdx++);
        sIncludedViews.put(2131362257, patternIdx++);
        sIncludedViews.put(2131362133, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public TabBarBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 4, null, sIncludedViews));
    }

    private TabBarBinding(DataBindingComponent bc, View root, Object[] bindings) {
        super(bc, root, 0, (FlexboxLayout) bindings[3], (ImageFilterView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing the binding on the root lets DataBindingUtil.getBinding return this instance for
        // the view.
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
