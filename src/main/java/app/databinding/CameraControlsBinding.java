/*
 * Binds the camera control bar and turns the CameraSettings held in state into icons on three
 * buttons. setState stores the settings, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock. If either
 * bit was set, it reads the aspect ratio and panel state out of their holders and sets the three
 * image resources. hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renbelor.aicamera.ui.RotateImageButton;
import com.renbelor.aicamera.ui.ThumbnailLayout;

import app.camera.preview.CameraSettings;

/**
 * ViewDataBinding that captures View IDs, creates references,
 * and assigns them to variables.
 */
public class CameraControlsBinding extends AbstractCameraControlsBinding {
    /**
     * Maps each listed view ID to its slot in the array from mapBindings. Here that is slots 4, 5
     * and 6, which become buttonOne, buttonTwo and thumbnailLayout.
     */
    public static final SparseIntArray sIncludedViews;

    static {
        // indices 1-3 are the buttons bound in executeBindings
        int patternIdx=4;
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(2131361852, patternIdx++);
        sIncludedViews.put(2131361862, patternIdx++);
        sIncludedViews.put(2131362422, patternIdx++);
    }

    /**
     * Bit value 1 marks a changed state and bit value 2 a full invalidate. The constructor calls
     * invalidateAll, which replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    public CameraControlsBinding(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 7, null, sIncludedViews));
    }

    private CameraControlsBinding(DataBindingComponent bc, View root, Object[] bindings) {
        super(bc, root, 0, (RotateImageButton) bindings[4], (RotateImageButton) bindings[5],
            (RotateImageButton) bindings[1], (RotateImageButton) bindings[2], (RotateImageButton) bindings[3],
            (ThumbnailLayout) bindings[6]);
        // Clearing the tags on the tagged buttons and the root releases the binding tags that
        // mapBindings matched on, so each view's tag slot is free afterwards.
        this.buttonThree.setTag(null);
        this.buttonFour.setTag(null);
        this.buttonFive.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setState that arrives during the
            // pass therefore sets its bit afresh and requests another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // data
        CameraSettings state = this.state;
        // Masks both bits. After invalidateAll (2) plus setState (1) the flags are 3, and 3 & 3 =
        // 3 updates the icons. With flags of 0, all icon updates are skipped.
        long stateDirty = dirtyFlags & 3;
        int imageThree = 0;
        int imageFour;
        int imageFive;

        if (stateDirty != 0) {
            CameraSettings.AspectRatio aspectRatio = null;
            int mode;
            CameraSettings.CircularNode panelStateHolder;
            CameraSettings.CircularNode aspectRatioHolder;
            // mode is 1 whenever a state is set
            if (state != null) {
                mode = 1;
                panelStateHolder = state.panelState;
                aspectRatioHolder = state.aspectRatio;
            } else {
                mode = 0;
                aspectRatioHolder = null;
                panelStateHolder = null;
            }
            // Only 1 or 0 reaches this line. switchCameraIcon is asked for the icon when a state
            // exists; otherwise the button gets resource 0.
            imageFive = mode != 0 ? androidx.camera.core.EnumInts.switchCameraIcon(mode) : 0;
            CameraSettings.PanelState panelState;
            if (panelStateHolder != null) {
                panelState = (CameraSettings.PanelState) panelStateHolder.value;
            } else {
                panelState = null;
            }
            if (aspectRatioHolder != null) {
                aspectRatio = (CameraSettings.AspectRatio) aspectRatioHolder.value;
            }
            imageFour = panelState != null ? panelState.imageRes() : 0;
            if (aspectRatio != null) {
                imageThree = aspectRatio.imageRes();
            }
        } else {
            imageFive = 0;
            imageFour = 0;
        }
        // data binding executes visual changes
        if (stateDirty != 0) {
            this.buttonThree.setImageResource(imageThree);
            this.buttonFour.setImageResource(imageFour);
            this.buttonFive.setImageResource(imageFive);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public void setState(CameraSettings state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies with id 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // only the ids this binding's setters notify are handled
        if (4 == variableId) {
            // A variable of another type throws ClassCastException at this cast.
            setState((CameraSettings) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
