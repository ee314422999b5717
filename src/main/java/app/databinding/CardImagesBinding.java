/*
 * Binds a ConstraintLayout containing a CardView and two ImageFilterView images, with no
 * variables. mapBindings fills a four-slot array using the id map, and the private constructor
 * casts indexes 1 to 3 for the superclass. The dirty flag is set on creation and cleared by
 * executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class CardImagesBinding extends CardImageBaseBinding2 {

    /**
     * The three ids map to indexes 1, 2 and 3, which the constructor reads as card, left image and
     * right image.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362021, 1);
        sViewsWithIds.put(2131362263, 2);
        sViewsWithIds.put(2131362275, 3);
    }

    public long mDirtyFlags;

    public CardImagesBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root ConstraintLayout at 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView)bindings[1], (ImageFilterView)bindings[2], (ImageFilterView)bindings[3]);
        // The -1 placeholder is replaced by invalidateAll below, which sets bit 0 and schedules a
        // rebind.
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
            // Any call leaves exactly bit 0 set, so repeated calls before a rebind collapse into
            // one pending pass.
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
