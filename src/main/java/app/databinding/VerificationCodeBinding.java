/*
 * Binds a verification layout of a code view, images, a loading view and several text views to
 * VerificationBinding. The public constructor resolves nine ids into a ten-slot array, and the
 * private one casts each slot into the base parameters, clears the root tag and registers on the
 * root. setVerifyModel stores the model, but executeBindings binds nothing and only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.R;
import app.model4.TextHolder;

import com.renbelor.common.utils.view.VerificationCodeView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class VerificationCodeBinding extends VerificationBinding {

    /**
     * Slots 1 to 9 come from these ids; slot 0 is the tagged root layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(R.id.verificationCodeView, 1);
        sViewIds.put(R.id.textView_show_tip, 2);
        sViewIds.put(R.id.textView_reload, 3);
        sViewIds.put(2131362743, 4);
        sViewIds.put(R.id.imageView_loading, 5);
        sViewIds.put(2131362713, 6);
        sViewIds.put(R.id.verificationLayout, 7);
        sViewIds.put(R.id.textView_hint, 8);
        sViewIds.put(R.id.qmuiLoadingView, 9);
    }

    public VerificationCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base parameters in the order 7, 5, 1, 9, 8, 3, 2, 6, 4.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (VerificationCodeView) bindings[5],
                (ImageView) bindings[1], (QMUILoadingView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4]);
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
            // Any non-zero value marks the binding as pending for hasPendingBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag; the stored verifyModel is not read here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setVerifyModel(@Nullable TextHolder vc) {
        // Only stores the model in the base field; it neither sets a dirty bit nor requests a
        // rebind.
        this.verifyModel = vc;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setVerifyModel cannot be reached through setVariable, which rejects every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
