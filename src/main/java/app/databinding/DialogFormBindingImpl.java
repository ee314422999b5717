/*
 * Binds a ConfigState model into a form layout: the model's flags decide visibility and enabled
 * state, and its strings fill three text views. setModel stores the model, sets dirty bit 0 and
 * requests a rebind; invalidateAll sets bit 1. executeBindings snapshots and clears the flags
 * under the lock, then writes all views once if either bit was set. Indexes 1 to 6 of the bindings
 * array come from the layout's bound views, and 7 to 11 from the id map.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.config.ConfigState;
import app.view.TextViewUtils;

public class DialogFormBindingImpl extends DialogFormBinding {

    /**
     * Only ids for views with no data-bound attributes appear here, taking indexes 7 to 11.
     * Indexes 1 to 6 are filled by mapBindings from the bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362558, 7);
        sViewsWithIds.put(2131362595, 8);
        sViewsWithIds.put(2131362596, 9);
        sViewsWithIds.put(2131361951, 10);
        sViewsWithIds.put(2131362557, 11);
    }

    public long mDirtyFlags;
    /**
     * The TextView at index 5 has no public field in the base class. It is kept here only so
     * executeBindings can write the model's token into it.
     */
    public final TextView mboundView5;


    public DialogFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0, bound views 1 to 6, and id-mapped views 7 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from index order. For example, confirmButton is index 10 and
        // labelText is index 1.
        super(bindingComponent, root, 0, (CheckBox)bindings[2], (Button)bindings[10], (EditText)bindings[4], (EditText)bindings[3], (Button)bindings[11], (Button)bindings[7], (Button)bindings[6], (Button)bindings[8], (Button)bindings[9], (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find the bound views, so they are not treated as
        // binding tags later.
        this.checkBox.setTag(null);
        this.inputField.setTag(null);
        this.passwordField.setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag(null);
        this.deleteButton.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setModel during this pass sets
            // fresh bits and triggers another pass. Those bits are not wiped here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ConfigState model = this.model;
        // bit 0: model changed, bit 1: invalidateAll
        long modelDirty = dirtyFlags & 3L;
        // These locals hold the values written to the views. A null model, or a pass where neither
        // bit is set, keeps strings null and flags false.
        String key = null;
        int visibility = 0;
        boolean verbose;
        String token;
        String region;
        if (modelDirty != 0L) {
            boolean enabled;
            // With a null model every string is null and enabled is false. The checkbox and delete
            // button are therefore hidden, and all three texts are set to null.
            if (model != null) {
                enabled = model.enabled;
                verbose = model.verbose;
                token = model.token;
                key = model.key;
                region = model.region;
            } else {
                region = null;
                token = null;
                key = null;
                enabled = false;
                verbose = false;
            }

            // This records in the local flag copy which branch was chosen: bit 8 for enabled, bit
            // 4 otherwise. No later step reads those bits.
            if (modelDirty != 0L) {
                if (enabled) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The same pattern applies to verbose: bit 32 when true, bit 16 when false, in the
            // local copy only.
            if ((dirtyFlags & 3L) != 0L) {
                if (verbose) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // 8 is View.GONE. For example, enabled = false yields visibility 8 for both the
            // checkbox and the delete button, while enabled = true leaves 0, which is
            // View.VISIBLE.
            if (!enabled) {
                visibility = 8;
            }
        } else {
            region = null;
            token = null;
            verbose = false;
        }

        // The views are written only when bit 0 (model set) or bit 1 (invalidateAll) was pending.
        // Otherwise the pass changes nothing.
        if ((dirtyFlags & 3L) != 0L) {
            this.checkBox.setVisibility(visibility);
            // verbose controls whether both text fields accept input. For example, verbose = false
            // disables inputField and passwordField together.
            this.inputField.setEnabled(verbose);
            this.passwordField.setEnabled(verbose);
            // passwordField receives the model's key value. The helper is called with a possibly
            // null string whenever the model is missing.
            TextViewUtils.setTextIfChanged(this.passwordField, key);
            TextViewUtils.setTextIfChanged(this.mboundView5, token);
            this.deleteButton.setVisibility(visibility);
            TextViewUtils.setTextIfChanged(this.labelText, region);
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
            // Bit 1 marks a full refresh. Assigning rather than OR-ing drops any pending bit 0,
            // but the refresh writes every view anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setModel(ConfigState model) {
        // The field is assigned before the lock is taken. A concurrent executeBindings might read
        // the new model before bit 0 is set, in which case the next pass repeats the write.
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Variable id 1 is the same id setVariable routes to this setter.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (1 == variableId) {
            // A variable that is not a ConfigState makes this cast throw ClassCastException, while
            // null passes through and clears the model.
            setModel((ConfigState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
