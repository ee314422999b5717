/*
 * Binds the settings form layout: two EditTexts, an ImageView, a RadioGroup with four
 * RadioButtons, a RecyclerView and several TextViews. mapBindings fills an 18-slot array from
 * idToIndex, and the constructor passes the views to RecyclerFormBinding. It then clears the
 * root's tag, registers this binding on it and marks it dirty. No variables or observed fields
 * exist, so the binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.R;

public class SettingsFormBinding extends RecyclerFormBinding {

    public static final SparseIntArray idToIndex;

    static {
        // Seventeen ids take slots 1 to 17 and slot 0 is the root, so mapBindings is told 18.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.close_icon, 1);
        idToIndex.put(R.id.size32x32, 2);
        idToIndex.put(R.id.size32x32_radio, 3);
        idToIndex.put(R.id.size14x11_group, 4);
        idToIndex.put(R.id.size14x11_1, 5);
        idToIndex.put(R.id.size14x11_2, 6);
        idToIndex.put(R.id.size14x11_3, 7);
        idToIndex.put(R.id.size14x11_4, 8);
        idToIndex.put(R.id.size32x32_text, 9);
        idToIndex.put(R.id.result_text, 10);
        idToIndex.put(R.id.storage_text, 11);
        idToIndex.put(R.id.textView7, 12);
        idToIndex.put(R.id.image_layout, 13);
        idToIndex.put(R.id.how_text, 14);
        idToIndex.put(R.id.size14x11, 15);
        idToIndex.put(R.id.encrypt_text, 16);
        idToIndex.put(R.id.size14x11_text, 17);
    }

    public long dirtyFlags = -1;

    public SettingsFormBinding(DataBindingComponent directBindingShaderBinding, View root) {
        this(directBindingShaderBinding, root, mapBindings(directBindingShaderBinding, root, 18, null, idToIndex));
    }

    private SettingsFormBinding(DataBindingComponent directBindingShaderBinding, View root, Object[] bindings) {
        // Each slot is cast to the type its view has in the layout. R.id.size14x11 maps to 15, so
        // bindings[15] is an EditText; R.id.size14x11_group maps to 4, the RadioGroup. A view of
        // the wrong type fails here with ClassCastException.
        super(directBindingShaderBinding, root, 0, (EditText) bindings[15], (EditText) bindings[10], (ImageView) bindings[1], (RadioButton) bindings[5], (RadioButton) bindings[7], (RadioButton) bindings[8], (RadioButton) bindings[6], (RadioGroup) bindings[4], (RecyclerView) bindings[13], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    /**
     * Nothing is observed, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
