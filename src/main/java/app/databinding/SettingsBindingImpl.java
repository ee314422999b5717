/*
 * Binds the account-editing layout without any variables. mapBindings fills a twenty-one-slot
 * array from the id map, and the constructor casts each slot to the superclass's matching
 * parameter. The dirty flag is set on creation and cleared by executeBindings, which updates no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Twenty ids map to indexes 1 to 20 in no particular order. The constructor's casts decide
     * which index becomes which field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361964, 1);
        sViewsWithIds.put(2131362227, 2);
        sViewsWithIds.put(2131362650, 3);
        sViewsWithIds.put(2131362649, 4);
        sViewsWithIds.put(2131362018, 5);
        sViewsWithIds.put(2131362237, 6);
        sViewsWithIds.put(2131362648, 7);
        sViewsWithIds.put(2131362670, 8);
        sViewsWithIds.put(2131362070, 9);
        sViewsWithIds.put(2131362758, 10);
        sViewsWithIds.put(2131362668, 11);
        sViewsWithIds.put(2131362470, 12);
        sViewsWithIds.put(2131362463, 13);
        sViewsWithIds.put(2131362685, 14);
        sViewsWithIds.put(2131362462, 15);
        sViewsWithIds.put(2131362684, 16);
        sViewsWithIds.put(2131362759, 17);
        sViewsWithIds.put(2131362669, 18);
        sViewsWithIds.put(2131362069, 19);
        sViewsWithIds.put(2131362688, 20);
    }

    public long mDirtyFlags;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots: the root ConstraintLayout at 0 and the twenty id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order. For example, nameInput
        // comes from index 19, emailInput from index 9, and the radio group from index 12.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (CardView)bindings[5], (EditText)bindings[19], (EditText)bindings[9], (ImageView)bindings[2], (ImageFilterView)bindings[6], (RadioButton)bindings[15], (RadioButton)bindings[13], (RadioGroup)bindings[12], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[11], (TextView)bindings[18], (TextView)bindings[8], (TextView)bindings[16], (TextView)bindings[14], (TextView)bindings[20], (View)bindings[10], (View)bindings[17]);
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
            // Bit 0 is the only flag used, so any invalidation leaves exactly 1 pending until the
            // scheduled pass clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
