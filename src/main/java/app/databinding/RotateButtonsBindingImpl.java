/*
 * Concrete RotateButtonsBinding that turns CameraSettings into button images and visibility.
 * setData, or setVariable with id 4, stores the settings, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings takes a snapshot of the flags under the lock and
 * clears them. It then reads flashEnabled, timerMode and aspectRatio with null checks, sets the
 * images of closeButton and rotateRightButton, and passes opposite flags to setVisible for
 * rotateRightButton and mboundView3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.camera.preview.CameraSettings;
import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.ui.RotateImageButton;

public class RotateButtonsBindingImpl extends RotateButtonsBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361851, 4);
    // Only slots 4 and 5 are listed; slots 1 to 3 hold the views that executeBindings updates.
    sViewsWithIds.put(2131362158, 5);
  }

  /**
   * Receives !flashEnabled in setVisible, which is always the opposite of what rotateRightButton
   * receives.
   */
  public final View mboundView3;

  public long dirtyFlags = -1L;

  public RotateButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, the three views at 1 to 3 found without id entries, and the two
    // id-mapped views at 4 and 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RotateButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayoutCompat) bindings[4]
        , (RotateImageButton) bindings[1]
        , (RotateImageButton) bindings[5]
        , (RotateImageButton) bindings[2]
        );
    // Clears the tag that was used to locate this slot-1 view, which has no id entry; slots 2 and
    // 3 are cleared the same way below.
    this.closeButton.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Kept as its own field because executeBindings toggles its visibility.
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.rotateRightButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // These are the defaults when data or a nested value is null: image resource 0 for both
    // buttons, false for rotateRightButton and true for mboundView3.
    boolean dataFlashEnabledOopFalse = false;
    CameraSettings data = this.data;
    int timerModeLabelRes = 0;
    int aspectRatioLabelRes = 0;
    CameraSettings.CircularNode dataAspectRatio = null;
    CameraSettings.TimerMode timerModeValue = null;
    boolean dataFlashEnabled = false;
    CameraSettings.CircularNode dataTimerMode = null;
    CameraSettings.AspectRatio aspectRatioValue = null;

    // Each level is null-checked on its own, so settings with a null timerMode still bind resource
    // 0 to closeButton while the aspect ratio binds normally.
    if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.flashEnabled
                dataFlashEnabled = data.flashEnabled;
                // read data.timerMode
                dataTimerMode = data.timerMode;
                // read data.aspectRatio
                dataAspectRatio = data.aspectRatio;
            }

            // read !data.flashEnabled
            dataFlashEnabledOopFalse = !dataFlashEnabled;
            // The node's value is cast to TimerMode, so a CircularNode holding another type here
            // would throw ClassCastException.
            if (dataTimerMode != null) {
                // read data.timerMode.value
                timerModeValue = (CameraSettings.TimerMode) dataTimerMode.value;
            }
            if (dataAspectRatio != null) {
                // read data.aspectRatio.value
                aspectRatioValue = (CameraSettings.AspectRatio) dataAspectRatio.value;
            }

        // The timer mode supplies its image through the iconRes field, while the aspect ratio
        // supplies it through its imageRes() method.
        if(timerModeValue != null) {
            // read data.timerMode.value.iconRes
            timerModeLabelRes = timerModeValue.iconRes;
        }
        if(aspectRatioValue != null) {
            // read data.aspectRatio.value.imageRes()
            aspectRatioLabelRes = aspectRatioValue.imageRes();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // closeButton shows the timer mode's iconRes, and rotateRightButton shows the aspect
        // ratio's icon.
        this.closeButton.setImageResource(timerModeLabelRes);
        // Example: flashEnabled true passes false here and true for rotateRightButton, and null
        // data gives true here and false there.
        ViewBindingAdapters.setVisible(this.mboundView3, dataFlashEnabledOopFalse);
        this.rotateRightButton.setImageResource(aspectRatioLabelRes);
        ViewBindingAdapters.setVisible(this.rotateRightButton, dataFlashEnabled);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setData(CameraSettings data) {
    this.data = data;
    synchronized(this) {
        // setData sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings applies the bindings when either is in 0x3.
        dirtyFlags |= 0x1L;
    }
    // Id 4 is the same id that setVariable routes to setData.
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // only the ids this binding's setters notify are handled
    if (4 == variableId) {
      setData((CameraSettings) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
