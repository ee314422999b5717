/*
 * Concrete form binding that maps 16 slots, hands them to the parent and keeps the model only as a
 * field. setModel neither marks anything dirty nor requests a rebind, and executeBindings only
 * clears the flags, so no model value reaches a view from this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.model4.FlagHolder;

public class EditFormBindingImpl extends EditFormBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362253, 1);
        sViewsWithIds.put(2131362703, 2);
        sViewsWithIds.put(2131362702, 3);
        sViewsWithIds.put(2131361982, 4);
        sViewsWithIds.put(2131362699, 5);
        sViewsWithIds.put(2131362254, 6);
        sViewsWithIds.put(2131362073, 7);
        sViewsWithIds.put(2131361924, 8);
        sViewsWithIds.put(2131362774, 9);
        sViewsWithIds.put(2131362698, 10);
        sViewsWithIds.put(2131361983, 11);
        sViewsWithIds.put(2131362701, 12);
        sViewsWithIds.put(2131362570, 13);
        sViewsWithIds.put(2131362285, 14);
        sViewsWithIds.put(2131362261, 15);
    }

    public EditFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 16 slots; slot 0 is the root and slots 1 to 15 come from the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, is passed as layoutThird, so that field and the root view are
        // the same object.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.dkzwm.widget.fet.FormattedEditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[14]
            , (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Clears the root's binding tag through layoutThird, because that field holds slot 0.
        this.layoutThird.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // Every id is rejected, including the one for the model, so the model can only be set by
        // calling setModel directly.
        return false;
    }

    @Override
    public void setModel(FlagHolder Model) {
        // Only assigns the field: with no notify call and no dirty bit, setting a new model does
        // not rebind any view.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression reads the model, so a pass just clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
