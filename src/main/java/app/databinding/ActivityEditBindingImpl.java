/*
 * Concrete binding that turns the bound ScanTaskInfo's sequence number into which of three layouts
 * are visible and which of two flip buttons are selected. setItem sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, then requestRebind schedules executeBindings. That pass takes and
 * clears the flags under the lock, derives five booleans from item.sequence and hands them to
 * ViewBindingAdapters. Views in slots 1 to 5 carry binding expressions, so the constructor clears
 * their tags, while slots 6 to 23 are found by id only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.model.ScanTaskInfo;
import app.screen.ViewBindingAdapters;

public class ActivityEditBindingImpl extends ActivityEditBinding  {

    /**
     * Id-to-slot table for views that have an id but no binding expression; numbering starts at 6
     * because slots 0 to 5 go to the root and the five tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362768, 6);
        sViewsWithIds.put(2131362478, 7);
        sViewsWithIds.put(2131361921, 8);
        sViewsWithIds.put(2131362456, 9);
        sViewsWithIds.put(2131362305, 10);
        sViewsWithIds.put(2131362715, 11);
        sViewsWithIds.put(2131362628, 12);
        sViewsWithIds.put(2131362258, 13);
        sViewsWithIds.put(2131362779, 14);
        sViewsWithIds.put(2131361896, 15);
        sViewsWithIds.put(2131362799, 16);
        sViewsWithIds.put(2131362155, 17);
        sViewsWithIds.put(2131361890, 18);
        sViewsWithIds.put(2131361987, 19);
        sViewsWithIds.put(2131362697, 20);
        sViewsWithIds.put(2131362702, 21);
        sViewsWithIds.put(2131362464, 22);
        sViewsWithIds.put(2131361922, 23);
    }
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind; the initial -1 has both set,
     * so the first executeBindings applies everything.
     */
    public long mDirtyFlags = -1;

    public ActivityEditBindingImpl(DataBindingComponent bindings, View root) {
        // 24 slots hold the root, five tagged views and eighteen id-only views in slots 6 to 23.
        this(bindings, root, mapBindings(bindings, root, 24, null, sViewsWithIds));
    }
    private ActivityEditBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindingComponents[18]
            , (androidx.constraintlayout.widget.Barrier) bindingComponents[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterButton) bindingComponents[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterButton) bindingComponents[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[19]
            , (android.widget.RelativeLayout) bindingComponents[17]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindingComponents[10]
            , (com.renbelor.aicamera.ui.RotateImageButton) bindingComponents[9]
            , (com.renbelor.aicamera.ui.RotateImageButton) bindingComponents[22]
            , (com.renbelor.aicamera.ui.RotateImageButton) bindingComponents[4]
            , (com.renbelor.aicamera.ui.RotateImageButton) bindingComponents[5]
            , (com.renbelor.aicamera.ui.RotateImageButton) bindingComponents[7]
            , (com.google.android.material.tabs.TabLayout) bindingComponents[12]
            , (android.widget.TextView) bindingComponents[20]
            , (android.widget.TextView) bindingComponents[21]
            , (android.widget.TextView) bindingComponents[11]
            , (android.view.View) bindingComponents[6]
            , (android.view.View) bindingComponents[14]
            , (androidx.viewpager2.widget.ViewPager2) bindingComponents[16]
            );
        // Clears the binding tags the library placed on the bound views once they are captured,
        // and the root at slot 0 is cleared the same way.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]).setTag(null);
        this.flipHorizontalButton.setTag(null);
        this.flipVerticalButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x2 and schedules the first pass, so the views show the null-item state until
        // setItem is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) 
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset in one locked step, so a setItem that arrives during the pass
        // sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starting at 0 makes a null item act like sequence 0: first and third layouts hidden,
        // second layout visible, and neither flip button selected.
        int item_sequence = 0;
        androidx.constraintlayout.widget.ConstraintLayout value_firstLayout$_1 = null;
        boolean value_thirdLayout_visible$_6 = false;
        androidx.constraintlayout.widget.ConstraintLayout value_thirdLayout$_1 = null;
        boolean value_flipHorizontalButton_selected$_5 = false;
        ScanTaskInfo item = mItem;
        boolean value_flipVerticalButton_selected$_5 = false;
        boolean value_secondLayout_visible$_6 = false;
        boolean value_firstLayout_visible$_6 = false;
        // Both bits are tested because either a new item (0x1) or invalidateAll (0x2) requires
        // every derived value to be recomputed.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.sequence
                item_sequence = item.sequence;
            }
            // compare item.sequence and 3
            value_flipHorizontalButton_selected$_5 = item_sequence == 3;
            // compare item.sequence and 4
            value_flipVerticalButton_selected$_5 = item_sequence == 4;
            // compare item.sequence and 2
            value_thirdLayout_visible$_6 = item_sequence == 2;
            // compare item.sequence and 1
            value_secondLayout_visible$_6 = item_sequence != 1;
            // compare item.sequence and 2
            boolean value_flipHorizontalButton_selected$_5$2_e = value_thirdLayout_visible$_6;
            // Horizontal flip is selected when sequence is 2 or 3; for example, sequence 2 also
            // shows thirdLayout, while sequence 3 shows only secondLayout.
            boolean value_flipHorizontalButton_selected$_5$a = value_flipHorizontalButton_selected$_5$2_e || value_flipHorizontalButton_selected$_5;
            if (value_flipHorizontalButton_selected$_5$a) {
                // set value = true
                value_flipHorizontalButton_selected$_5 = value_flipHorizontalButton_selected$_5$a;
            } else {
                // set value = false
                value_flipHorizontalButton_selected$_5 = value_flipHorizontalButton_selected$_5$a;
            }
            // compare item.sequence and 1
            value_firstLayout_visible$_6 = item_sequence == 1;
        }
        // Every view is set on each pass, so moving from sequence 1 to 2 hides firstLayout and
        // shows secondLayout and thirdLayout.
        if ((dirtyFlags & 3) != 0) {
            value_firstLayout$_1 = firstLayout;

            ViewBindingAdapters.setVisible(value_firstLayout$_1, value_firstLayout_visible$_6);
            value_thirdLayout$_1 = thirdLayout;

            ViewBindingAdapters.setVisible(value_thirdLayout$_1, value_thirdLayout_visible$_6);
            androidx.constraintlayout.widget.ConstraintLayout value_secondLayout$_1 = secondLayout;

            ViewBindingAdapters.setVisible(value_secondLayout$_1, value_secondLayout_visible$_6);
            com.renbelor.aicamera.ui.RotateImageButton value_flipHorizontalButton$_1 = flipHorizontalButton;

            ViewBindingAdapters.setSelected(value_flipHorizontalButton$_1, value_flipHorizontalButton_selected$_5);
            com.renbelor.aicamera.ui.RotateImageButton value_flipVerticalButton$_1 = flipVerticalButton;

            ViewBindingAdapters.setSelected(value_flipVerticalButton$_1, value_flipVerticalButton_selected$_5);
        }
    }

    @Override
    public void setItem(ScanTaskInfo item) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 8 is the id that setVariable accepts, so observers of this binding learn
        // that item changed.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (8 == variableId) {
            // The cast throws ClassCastException if a value of another type arrives with id 8,
            // while null passes through and clears the item.
            setItem((ScanTaskInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so there is never a field
        // change to act on.
        return false;
    }
}
