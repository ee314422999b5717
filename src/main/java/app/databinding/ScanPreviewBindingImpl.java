/*
 * Binds a ValueHolder model into the preview's caption text: its label becomes the text, its count
 * decides visibility, and its size picks a color value. setModel sets dirty bit 0 and
 * invalidateAll sets bit 2. executeBindings takes and clears both under the lock, then writes the
 * caption only if either was set. setViewModel just stores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renbelor.aicamera.view.BorderImageView;
import com.renbelor.aicamera.view.ScanOverlayView;
import com.renbelor.aicamera.view.TransformativeImageView;

import app.camera.preview.ValueHolder;
import app.model.EditorState;
import app.util2.CommonUtils;
import app.view.TextViewUtils;

public class ScanPreviewBindingImpl extends ScanPreviewBinding {

    /**
     * Ids map to indexes 2 to 10. Index 1, the caption, is a bound view found by mapBindings
     * without this map.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362637, 2);
        sViewsWithIds.put(2131362152, 3);
        sViewsWithIds.put(2131362153, 4);
        sViewsWithIds.put(2131361869, 5);
        sViewsWithIds.put(2131361870, 6);
        sViewsWithIds.put(2131362286, 7);
        sViewsWithIds.put(2131362784, 8);
        sViewsWithIds.put(2131362727, 9);
        sViewsWithIds.put(2131362000, 10);
    }

    public long mDirtyFlags;

    public ScanPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0, the bound caption at 1, and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ScanPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BorderImageView)bindings[5], (BorderImageView)bindings[6], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[10], (ScanOverlayView)bindings[3], (TransformativeImageView)bindings[4], (ImageFilterView)bindings[7], (TransformativeImageView)bindings[2], (TextView)bindings[9], (TextView)bindings[1], (View)bindings[8]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // The caption is the only bound child, so it is the only one whose tag is cleared.
        this.captionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and zeroed together under the lock, so a setModel racing
            // with this pass schedules its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ValueHolder model = this.model;
        // bit 0: model changed, bit 2: invalidateAll
        long modelDirty = dirtyFlags & 5L;
        // Defaults cover both a null model and a pass with no relevant bit set: null label,
        // visibility 0, color 0.
        String label = null;
        int visibility = 0;
        int colorValue;
        if (modelDirty != 0L) {
             int count;
             int size;
             // With a null model, count and size are 0. single is false, so the caption gets
             // visibility 8, a 0 color value and null text.
             if (model != null) {
                 count = model.count;
                 size = model.size;
                 label = model.label;
             } else {
                 label = null;
                 count = 0;
                 size = 0;
             }

             // Only an exact count of 1 shows the caption. For example, count 0 or 2 both give
             // visibility 8, which is View.GONE.
             boolean single = count == 1;
             // Records the branch in the local copy of the flags: bit 16 for single, bit 8
             // otherwise. Nothing later reads these bits.
             if (modelDirty != 0L) {
                 if (single) {
                     dirtyFlags |= 16L;
                 } else {
                     dirtyFlags |= 8L;
                 }
             }

             // A size of 0 skips the lookup and leaves colorValue 0. Any other size is handed to
             // captionColor.
             if (size != 0) {
                 colorValue = androidx.camera.core.EnumInts.captionColor(size);
             } else {
                 colorValue = 0;
             }

             if (!single) {
                 visibility = 8;
             }
         } else {
             colorValue = 0;
         }

        // Bit 0 or bit 2 must be pending for the caption to change. For example, after setModel
        // the flags hold 1, and 1 & 5 is non-zero.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewUtils.setTextIfChanged(this.captionText, label);
            this.captionText.setVisibility(visibility);
            // The color value goes through the helper even when it is 0.
            CommonUtils.setTextColorFromRes(this.captionText, colorValue);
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
            // Bit 2 is the full-refresh flag here, because bit 0 belongs to setModel. Assigning it
            // replaces any pending bits, which is harmless since the refresh rewrites the caption.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public void setViewModel(EditorState viewModel) {
        // Only the field is updated: no dirty bit, no notify and no rebind, so the views are
        // unaffected by this call.
        this.viewModel = viewModel;
    }

    @Override
    public void setModel(ValueHolder model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Id 19 matches the one setVariable dispatches to setModel.
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (19 == variableId) {
            // Null is accepted and leads to the null-model defaults. A non-ValueHolder argument
            // throws ClassCastException.
            setModel((ValueHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
