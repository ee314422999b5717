/*
 * Concrete ItemHeaderBinding that looks up its root ConstraintLayout and one TextView by id,
 * passes the TextView to the superclass and registers itself on the root. It binds nothing:
 * executeBindings only clears dirtyFlags and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class TextItemBinding extends ItemHeaderBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362733, 1);
  }

  /**
   * The value -1 marks the binding pending from creation until the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots, the root at 0 and the id-mapped TextView at 1; null means no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers under R.id.dataBinding so DataBindingUtil.getBinding on the root finds this
    // object.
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
   * Setting bit 1 keeps hasPendingBindings true until executeBindings clears it.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
