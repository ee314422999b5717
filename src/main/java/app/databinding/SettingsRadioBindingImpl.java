/*
 * Concrete binding for SettingsRadioBinding with no variables or expressions. mapBindings resolves
 * eleven slots once, and the constructor casts them and hands them to the superclass. dirtyFlags,
 * guarded by the object's lock, only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.R;

public class SettingsRadioBindingImpl extends SettingsRadioBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Ids fill slots 1 to 10 of the eleven-slot array; slot 0 is the root, cast to
        // ConstraintLayout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageFilter, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.horizontalOption, 3);
        sViewsWithIds.put(R.id.radio, 4);
        sViewsWithIds.put(R.id.firstOption, 5);
        sViewsWithIds.put(R.id.radio_button, 6);
        sViewsWithIds.put(R.id.secondOption, 7);
        sViewsWithIds.put(R.id.subText, 8);
        sViewsWithIds.put(R.id.radioWarning, 9);
        sViewsWithIds.put(R.id.subTextWarning, 10);
    }

    public SettingsRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the superclass
    private SettingsRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by position, not by id order: slot 5 becomes firstRadio,
        // slot 4 becomes secondRadio and slot 3 becomes the RadioGroup. A view of another type
        // makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (ImageFilterView) bindings[1], (LinearLayoutCompat) bindings[6], (RadioButton) bindings[5], (RadioButton) bindings[4], (RadioGroup) bindings[3], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2]);
        // Every bit starts set, and then invalidateAll sets the flags to 1 and requests the first
        // rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
