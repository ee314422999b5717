/*
 * Binds a filter preview item. mapBindings finds the root, the thumbnail, two filter previews and
 * the label by view ID, and they are handed to AbstractFilterBinding in that order. No view
 * depends on data. executeBindings only clears the dirty flags, and setFilter stores the
 * FilterOption without marking anything dirty or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.media.FilterOption;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class FilterBinding extends AbstractFilterBinding {
    /**
     * The four IDs go to slots 1 to 4 in insertion order, so the first becomes thumbnail and the
     * last becomes filterLabel.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        int patternIdx=1;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131362272, patternIdx++);
        sIncludedViews.put(2131362274, patternIdx++);
        sIncludedViews.put(2131362276, patternIdx++);
        sIncludedViews.put(2131362736, patternIdx++);
    }

    public long mDirtyFlags = -1L;

    public FilterBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 5, null, sIncludedViews));
    }

    private FilterBinding(DataBindingComponent bc, View root, Object[] bindings) {
        super(bc, root, 0, (ImageView) bindings[1], (ImageFilterView) bindings[2], (ImageFilterView) bindings[3],
            (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.getRoot().setTag(R.id.dataBinding, this);
        // Sets the flags to 2, so hasPendingBindings stays true until the first executeBindings
        // clears them.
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
            mDirtyFlags = 2;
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
    public void setFilter(FilterOption filter) {
        this.filter = filter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so filter cannot be set through setVariable; setFilter must
        // be called directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
