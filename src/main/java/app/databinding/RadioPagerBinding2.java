/*
 * Binds a layout of a radio group with two radio buttons and a ViewPager2 to RadioPagerBinding,
 * with no variables. The public constructor resolves the group, both buttons and the pager by
 * resource id into a five-slot array, and the private one casts them into the base parameters,
 * clears the root tag and registers on the root. Its dirty flag only records a requested rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

public class RadioPagerBinding2 extends RadioPagerBinding {

    /**
     * R.id.radioGroup_tabs is slot 1, the two buttons are slots 2 and 3 and the pager is slot 4;
     * slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(R.id.radioGroup_tabs, 1);
        sViewIds.put(R.id.radioButton_first, 2);
        sViewIds.put(R.id.radioButton_second, 3);
        sViewIds.put(R.id.viewPager_container, 4);
    }

    public RadioPagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private RadioPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // radioButton_second (slot 3) is passed before radioButton_first (slot 2).
        super(bindingComponent, root, 0, (RadioButton) bindings[3], (RadioButton) bindings[2],
                (RadioGroup) bindings[1], (ViewPager2) bindings[4]);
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
            // Resets the flag; no view changes because nothing is bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id returns false, so setting a variable has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
