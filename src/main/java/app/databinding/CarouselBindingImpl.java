/*
 * Concrete CarouselBinding that finds its views by id through mapBindings, registers itself on the
 * root view and tracks pending work in one dirtyFlags field. No variables are bound:
 * executeBindings only clears the flags, setVariable accepts no id, and field changes are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public class CarouselBindingImpl extends CarouselBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the bindings array. Slot 0 is the root
    // ConstraintLayout, and slots 1 to 3 become the text, indicator and pager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362730, 1);
    sViewsWithIds.put(2131361915, 2);
    sViewsWithIds.put(2131362801, 3);
  }

  /**
   * Starts at -1 so hasPendingBindings is true before the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public CarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 4 holds the root plus the three id-mapped views, and null means no included
    // layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleIndicator3) bindings[2]
        , (TextView) bindings[1]
        , (ViewPager2) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registering under R.id.dataBinding lets DataBindingUtil.getBinding find this object from the
    // root view.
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
   * Setting bit 1 keeps hasPendingBindings true until the next executeBindings.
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
    // Returns false for every id, since this binding declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
