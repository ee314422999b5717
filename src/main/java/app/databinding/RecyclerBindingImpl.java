/*
 * Binds a ScanRequest to a list layout by showing or hiding the container, the RecyclerView and
 * the title according to the request's maxRetries. setScanRequest, which setVariable also reaches,
 * stores the request and sets dirty bit 1, while invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock and updates visibility only when one of those bits is set.
 * The views are looked up once, in the constructor, through mapBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScanRequest;
import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.R;

public class RecyclerBindingImpl extends RecyclerBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 4 and 5 of the six-slot bindings array; the constructor reads
        // slots 0 through 5.
        sViewsWithIds.put(R.id.filter_image, 4);
        sViewsWithIds.put(R.id.title_container, 5);
    }

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Views are looked up once and then handed to the superclass
    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageFilterView) bindings[4], (RecyclerView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        // Every bit starts set, and then invalidateAll overwrites the flags with 2 and requests
        // the first rebind.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setScanRequest arriving
            // during the update sets new work instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item is read once into a local, so the whole update uses one request even if the field
        // changes meanwhile.
        ScanRequest item = this.item;
        // Mask 3 keeps bit 1 (new request) and bit 2 (invalidateAll); no other bit triggers an
        // update.
        long j = dirtyFlags & 3;
        boolean maxScanInProgress = false;
        int maxScanCount = 0;
        boolean maxScanCountN2 = false;
        if (j != 0) {
            if (item != null) {
                // A null request leaves the count at 0, so all three views get setVisible(false).
                maxScanCount = item.maxRetries;
            }
            // Example: maxRetries 3 passes true for the container and list and false for the
            // title; 4 does the reverse; any other value, such as 2, passes false for all three.
            maxScanCountN2 = maxScanCount == 3;
            maxScanInProgress = maxScanCount == 4;
        }
        if (j != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, maxScanCountN2);
            ViewBindingAdapters.setVisible(this.recyclerView, maxScanCountN2);
            ViewBindingAdapters.setVisible(this.titleText, maxScanInProgress);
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
            // Bit 2 is inside the mask in executeBindings, so a full invalidation reruns the
            // visibility logic without a new request.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setScanRequest(ScanRequest scanRequest) {
        // The item is assigned before the flag is set, so the next executeBindings sees the new request.
        this.item = scanRequest;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of property id 14, the same id that setVariable accepts.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (14 == variableId) {
            // The cast throws ClassCastException if an object that is not a ScanRequest is passed
            // under id 14.
            setScanRequest((ScanRequest) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
