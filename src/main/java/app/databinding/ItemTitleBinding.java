/*
 * Binds a title row made of a RelativeLayout root and one TextView, both located by mapBindings
 * without an ID table. Each pass that finds a dirty bit writes titleText to the TextView through
 * TextViewUtils.setTextIfChanged. In this code titleText is always null.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.view.TextViewUtils;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class ItemTitleBinding extends ContainerBaseBinding {
    public long mDirtyFlags = -1L;

    public final TextView titleView;

    public ItemTitleBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 2, null, null));
    }

    private ItemTitleBinding(DataBindingComponent bc, View root, Object[] bindings) {
        // Unlike the other item bindings, this class keeps the TextView as its own field rather
        // than passing it to the superclass.
        super(bc, root, 0);
        ((RelativeLayout) bindings[0]).setTag(null);

        // views
        titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // data
        String titleText = null;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // invalidateAll sets 2, so 2 & 3 = 2 triggers the text write. With flags of 0 the view is
        // left alone.
        if ((dirtyFlags & 3) != 0) {
            TextViewUtils.setTextIfChanged(this.titleView, titleText);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
