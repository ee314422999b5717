/*
 * Binds the list screen to a Selection and toggles three regions by its limit. The public
 * constructor maps thirteen slots, including the preview layout included at slot 3, and the
 * private constructor casts them into the base fields, clears binding tags, links the included
 * binding and registers on the root. setSelection and setVariable record a change in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears the flags under the lock, derives
 * three visibility booleans from selection.limit and then runs the included binding's pending
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import app.media.Selection;
import app.screen.ViewBindingAdapters;

import pl.droidsonroids.gif.GifImageView;

public class MainListBinding extends MainListBaseBinding {

    /**
     * Describes the included layouts for the thirteen-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);

    public static final SparseIntArray sViewIds;

    static {
        // The root view at index 0 includes one layout, whose binding is stored in slot 3.
        sIncludes.setIncludes(0, new String[]{"app_include_templatelib_fail"}, new int[]{3}, new int[]{R.layout.app_include_templatelib_fail});
        sViewIds = new SparseIntArray();
        // Ids listed here fill slots 4 to 12; slots 0 to 2 come from the layout's binding tags.
        sViewIds.put(R.id.swipeRefreshLayout_container, 4);
        sViewIds.put(R.id.constraintLayout_fail, 5);
        sViewIds.put(R.id.constraintLayout_content, 6);
        sViewIds.put(R.id.checkBox_main, 7);
        sViewIds.put(R.id.appFragment_container, 8);
        sViewIds.put(R.id.barrier, 9);
        sViewIds.put(R.id.textView_empty, 10);
        sViewIds.put(R.id.textView_error, 11);
        sViewIds.put(R.id.imageView_refresh, 12);
    }

    /**
     * View from slot 1 whose visibility follows selection.limit != 1.
     */
    public final View emptyView;

    public MainListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    private MainListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count; slot 12 becomes gifView, slot 3 the included binding,
        // slot 2 the second refresh layout and slot 9 footerView.
        super(bindingComponent, root, 1, (CheckBox) bindings[7], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[6], (GifImageView) bindings[12], (ItemPreviewBinding) bindings[3],
                (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (SwipeRefreshLayout) bindings[2],
                (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[10], (View) bindings[9]);
        // Removes the binding tags that mapBindings used to locate the tagged views.
        rootLayout.setTag(null);
        // link the included layout back to this binding
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            // Makes this binding the container of the included one, so the included binding's
            // rebind requests are forwarded here.
            setContainedBinding(included);
        }
        emptyView = (View) bindings[1];
        this.emptyView.setTag(null);
        secondRefreshLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 2 marks a new selection and bit 4 a full invalidate; starting at -1 sets every bit.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings drives it.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so the next pass redraws both.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSelection(@Nullable Selection app) {
        this.selection = app;
        synchronized (this) {
            // Bit 2 is OR-ed in, so a pending full invalidate (bit 4) is kept.
            mDirtyFlags |= 2;
        }
        // Notifies listeners with id 17, the same id setVariable maps to this setter.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a change made during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once outside the lock; a null selection leaves the limit at 0.
        Selection app = this.selection;
        boolean value1 = false;
        boolean value = false;
        boolean value2 = false;

        int dirtyLimit = 0;

        // Mask 6 covers bit 2 (selection) and bit 4 (invalidate). For example, limit 4 gives
        // included root true, emptyView true and secondRefreshLayout false; limit 1 gives false,
        // false, false; limit 5 gives false, true, true; a null selection acts like limit 0 and
        // gives false, true, false.
        if ((dirtyFlags & 6) != 0) {

            if (app != null) {
                // read selection.limit
                dirtyLimit = app.limit;
            }


            // read selection.limit != 1
            value1 = (dirtyLimit) != (1);
            // read selection.limit == 4
            value = (dirtyLimit) == (4);
            // read selection.limit == 5
            value2 = (dirtyLimit) == (5);
        }
        // Each boolean goes to ViewBindingAdapters.setVisible for its view, but only when bit 2 or
        // bit 4 was set.
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapters.setVisible(this.includedBinding.getRoot(), value);
            ViewBindingAdapters.setVisible(this.emptyView, value1);
            ViewBindingAdapters.setVisible(this.secondRefreshLayout, value2);
        }
        // Runs the included binding's own pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (17 == variableId) {
            // A variable that is not a Selection fails the cast with ClassCastException; null
            // passes through.
            setSelection((Selection) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so field changes never trigger a rebind here.
        return false;
    }
}
