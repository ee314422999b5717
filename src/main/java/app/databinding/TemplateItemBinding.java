/*
 * Concrete TemplateLibFailBinding that looks up its root ConstraintLayout, an ImageFilterView and
 * two TextViews by id and hands the three views to the superclass constructor. It binds no data:
 * executeBindings only clears dirtyFlags, hasPendingBindings reports whether any bit is set, and
 * setVariable and onFieldChange return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class TemplateItemBinding extends TemplateLibFailBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362250, 1);
    sViewsWithIds.put(2131362691, 2);
    sViewsWithIds.put(2131362710, 3);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports pending until the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public TemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the three id-mapped views at 1 to 3, cast in that order to
    // ImageFilterView, TextView and TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageFilterView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding on the root return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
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

  /**
   * Setting bit 1 makes hasPendingBindings report pending until the next executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist here, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
