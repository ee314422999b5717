/*
 * Concrete binding for SquareBindingBase over a square constraint layout with one text view.
 * mapBindings fills a two-slot array once: slot 0 is the root layout and slot 1 is the view with
 * the text id, and both go to the superclass. With no variables to bind, dirtyFlags only records
 * whether a rebind is pending, under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.R;
import com.renbelor.aicamera.view.layout.SquareConstrainLayout;

public class SquareLayoutBinding extends SquareBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
    }

    public SquareLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the superclass
    private SquareLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SquareConstrainLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        // Only the plain tag of the slot-0 layout is cleared; the keyed dataBinding tag set on the
        // root next is a separate tag.
        this.squareLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll sets the flags to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so clearing the flag is all a rebind does.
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
