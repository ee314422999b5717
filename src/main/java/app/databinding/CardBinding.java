/*
 * Binds a card layout made of a container, three image filter views and a title text, none of
 * which receive data. Ids are resolved through the static sViewIds table, and the private
 * constructor casts the slots into the base class fields and registers itself on the root. The
 * dirty flags only track whether a rebind was requested; executeBindings clears them without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.R;

public class CardBinding extends CardImageBaseBinding {

    /**
     * Maps each view id to its index in the seven-slot array passed to the private constructor;
     * slot 0, the root, is found through its binding tag.
     */
    public final static SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        sViewIds.put(R.id.cardView_container, 1);
        sViewIds.put(R.id.imageView_first, 2);
        sViewIds.put(R.id.imageView_third, 3);
        sViewIds.put(R.id.containerLayout, 4);
        sViewIds.put(R.id.imageView_second, 5);
        sViewIds.put(2131362679, 6);
    }

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds the seven-slot array that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is the card, slot 4 the container, slot
        // 2 imageFirst, slot 5 imageSecond, slot 3 imageThird and slot 6 the text.
        super(bindingComponent, root, 0, (CardView) bindings[1], (ConstraintLayout) bindings[4],
                (ImageFilterView) bindings[2], (ImageFilterView) bindings[5], (ImageFilterView) bindings[3],
                (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registering under the dataBinding tag lets the library return this binding for the root
        // view.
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
            // Setting 1 makes hasPendingBindings report true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
