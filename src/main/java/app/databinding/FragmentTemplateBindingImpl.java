/*
 * Concrete binding that shows or hides one inner layout depending on the bound MediaInfo and
 * drives a nested included binding alongside itself. mapBindings uses sIncludes to create the
 * included binding inside the view at slot 1, and uses sViewsWithIds to place id-only views in
 * slots 3 to 23. setItem sets dirty bit 0x2, and invalidateAll sets bit 0x4 and also invalidates
 * the include. executeBindings clears the flags, applies visibility to mboundView1 and then runs
 * the include's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.media.MediaInfo;
import app.screen.ViewBindingAdapters;

public class FragmentTemplateBindingImpl extends FragmentTemplateBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 24 matches the slot count given to mapBindings; the include entry says the view at slot
        // 1 holds one included layout whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1,
            new String[]{"app_include_templatelib_fail"},
            new int[]{2}, new int[]{2131558474});
        // Id-only views start at slot 3 because slot 0 is the root, slot 1 the bound inner layout
        // and slot 2 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362573, 3);
        sViewsWithIds.put(2131362272, 4);
        sViewsWithIds.put(2131362276, 5);
        sViewsWithIds.put(2131362494, 6);
        sViewsWithIds.put(2131361948, 7);
        sViewsWithIds.put(2131362284, 8);
        sViewsWithIds.put(2131362744, 9);
        sViewsWithIds.put(2131361926, 10);
        sViewsWithIds.put(2131362672, 11);
        sViewsWithIds.put(2131362736, 12);
        sViewsWithIds.put(2131362778, 13);
        sViewsWithIds.put(2131362712, 14);
        sViewsWithIds.put(2131361979, 15);
        sViewsWithIds.put(2131362251, 16);
        sViewsWithIds.put(2131362693, 17);
        sViewsWithIds.put(2131362491, 18);
        sViewsWithIds.put(2131362273, 19);
        sViewsWithIds.put(2131361949, 20);
        sViewsWithIds.put(2131362264, 21);
        sViewsWithIds.put(2131362163, 22);
        sViewsWithIds.put(2131362173, 23);
    }
    /**
     * The inner layout at slot 1 has a visibility that follows the item, and the superclass has no
     * field for it, so it is kept here.
     */
    public final ConstraintLayout mboundView1;
    /**
     * The initial -1 sets every bit, including 0x2 and 0x4, so the first pass applies visibility.
     */
    public long mDirtyFlags = -1;

    public FragmentTemplateBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 1
            , (android.widget.CheckBox) bindingComponents[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[7]
            , (com.renbelor.aicamera.view.layout.BorderConstraintLayout) bindingComponents[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[15]
            , (android.widget.FrameLayout) bindingComponents[22]
            , (pl.droidsonroids.gif.GifImageView) bindingComponents[23]
            , (ItemPreviewBinding) bindingComponents[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[21]
            , (android.widget.ImageView) bindingComponents[4]
            , (android.widget.ImageView) bindingComponents[19]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponents[8]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[18]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[6]
            , (android.widget.ScrollView) bindingComponents[3]
            , (android.widget.TextView) bindingComponents[11]
            , (android.widget.TextView) bindingComponents[17]
            , (android.widget.TextView) bindingComponents[14]
            , (android.widget.TextView) bindingComponents[12]
            , (android.widget.TextView) bindingComponents[9]
            , (android.view.View) bindingComponents[13]
            );
        // Link the included layout back to this binding
        ViewDataBinding included = this.includedLayout;
        // Registering the include as contained makes it rebind through this parent, so its own
        // pass runs inside executeBindingsOn below.
        if (included != null) {
            setContainedBinding(included);
        }
        ((android.widget.FrameLayout) bindingComponents[0]).setTag(null);
        // Slot 1 carries a binding tag like the root does, so both tags are cleared once the views
        // are captured.
        this.mboundView1 = ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[1]);
        mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) 
                return true;
        }
        // The include is checked as well, so pending work in the nested binding keeps the whole
        // binding pending.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and reset under the lock, so a setItem during the pass sets its bit
        // again instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaInfo item = mItem;
        androidx.constraintlayout.widget.ConstraintLayout value_layout$_00;
        // Defaults to false, so a null item hides mboundView1.
        boolean value_visible$_04 = false;

        // Mask 6 covers bit 0x2 (item set) and bit 0x4 (invalidateAll); for example, frameRate 4
        // makes the layout visible and any other value hides it.
        if ((dirtyFlags & 6) != 0) {
            if (item != null) {
                // read item.frameRate
                value_visible$_04 = item.frameRate == 4;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            value_layout$_00 = mboundView1;

            ViewBindingAdapters.setVisible(value_layout$_00, value_visible$_04);
        }
        // setters on includes
        executeBindingsOn(includedLayout);
    }

    @Override
    public void setItem(MediaInfo item) {
        // The item is stored before bit 0x2 is marked, so the scheduled pass reads the new value.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 15 is the id that setVariable accepts, so property observers are told the item changed.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (15 == variableId) {
            setItem((MediaInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
