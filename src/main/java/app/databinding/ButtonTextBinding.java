/*
 * Binds a linear layout holding a message text view, a button and an image. The public constructor
 * maps the inflated views into slots, and the private one casts the slots, clears binding tags,
 * registers the binding on the root and marks everything dirty. executeBindings then clears the
 * message text whenever the invalidate bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;

import app.R;
import app.view.TextViewUtils;

public class ButtonTextBinding extends ButtonBaseBinding {
  /**
   * Maps view ids to indices in the mapBindings array; slots 0 and 1 are not listed, so they are
   * filled from the layout's binding tags.
   */
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.buttonview_button, 2);
    sViewIds.put(2131362235, 3);
  }
  /**
   * Bit 2 is the invalidate-all bit; the -1 start value leaves every bit set until invalidateAll
   * overwrites it.
   */
  public long mDirtyFlags = -1;
  @NonNull
  public final TextView messageText;

  public ButtonTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array from the root's tags and sViewIds before the private
    // constructor reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
  }

  private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as the Button and slot 3 as the ImageFilterView.
    super(bindingComponent, root, 0, (Button) bindings[2], (ImageFilterView) bindings[3]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    messageText = (TextView) bindings[1];
    this.messageText.setTag(null);
    // Tagging the root lets the data binding library find this binding again from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and zeroed under the lock, so a change made during this pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 3 covers bit 2 from invalidateAll, so a full rebind (2 & 3 = 2) passes null to
    // TextViewUtils.setTextIfChanged for the message text.
    if ((dirtyFlags & 3) != 0) {
      TextViewUtils.setTextIfChanged(this.messageText, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
