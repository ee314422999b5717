/*
 * Concrete EditorPanelBinding whose single binding sets the left margin of valueText from
 * data.state. setData, or setVariable with id 9, stores the ScanResultInfo, marks it dirty and
 * requests a rebind. executeBindings takes a snapshot of the flags under the lock, clears them and
 * rewrites the margin when either bit is set. The constructor maps eleven views, registers the
 * binding on the root and calls invalidateAll, so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScanResultInfo;

import com.renbelor.aicamera.ui.RotateImageButton;
import com.google.android.material.tabs.TabLayout;

public class EditorPanelBindingImpl extends EditorPanelBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is not listed; it is the value text, the only view executeBindings updates.
    sViewsWithIds.put(2131361947, 2);
    sViewsWithIds.put(2131362629, 3);
    sViewsWithIds.put(2131362488, 4);
    sViewsWithIds.put(2131361922, 5);
    sViewsWithIds.put(2131362461, 6);
    sViewsWithIds.put(2131361976, 7);
    sViewsWithIds.put(2131362500, 8);
    sViewsWithIds.put(2131362240, 9);
    sViewsWithIds.put(2131362681, 10);
  }

  public long dirtyFlags = -1L;

  public EditorPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root at 0, valueText at 1 (found without an id entry), and slots 2 to 10
    // found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private EditorPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageFilterButton) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (ImageFilterButton) bindings[9]
        , (RotateImageButton) bindings[6]
        , (RecyclerView) bindings[4]
        , (AppCompatSeekBar) bindings[8]
        , (TabLayout) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (TextView) bindings[10]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tag that mapBindings used to locate this view, since the view is not listed by
    // id.
    this.valueText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        // Copying and then zeroing under the lock means a setData that arrives during this pass
        // sets bits again and triggers another pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int dataState = 0;
    // A null data leaves dataState at 0, so the block below still runs and sets the left margin to
    // 0.
    ScanResultInfo data = this.data;

    if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // read data.state
            dataState = data.state;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // the left margin of the value text follows data.state
        View viewValueText = this.valueText;
        // The cast assumes the parent gives valueText MarginLayoutParams, and only the left margin
        // changes. For example, data.state 24 gives a 24-pixel left margin and keeps the top,
        // right and bottom margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewValueText.getLayoutParams();
        layoutParams.setMargins(dataState, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // Setting the params back is what makes the view lay itself out again with the changed
        // margin.
        viewValueText.setLayoutParams(layoutParams);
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
        // invalidateAll sets bit 0x2 and setData sets bit 0x1; executeBindings applies the bindings on either.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setData(ScanResultInfo data) {
    this.data = data;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Id 9 is the same id that setVariable routes to setData.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // only the ids this binding's setters notify are handled
    if (9 == variableId) {
      setData((ScanResultInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
