/*
 * Concrete EditSearchBinding that resolves the root and eleven id-mapped views through
 * mapBindings, registers itself on the root and keeps one dirtyFlags word for pending work.
 * Nothing is bound to views: executeBindings only clears the flags, setSearchData just stores the
 * Label, and setVariable and onFieldChange return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Label;

public class EditSearchBindingImpl extends EditSearchBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the bindings array. The constructor casts each
    // slot to the type its parameter expects; for example, slot 4 becomes an EditText and slot 10
    // a RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361990, 1);
    sViewsWithIds.put(2131362272, 2);
    sViewsWithIds.put(2131362200, 3);
    sViewsWithIds.put(2131362076, 4);
    sViewsWithIds.put(2131362234, 5);
    sViewsWithIds.put(2131362717, 6);
    sViewsWithIds.put(2131362780, 7);
    sViewsWithIds.put(2131361897, 8);
    sViewsWithIds.put(2131361988, 9);
    sViewsWithIds.put(2131362496, 10);
    sViewsWithIds.put(2131362157, 11);
  }

  public long dirtyFlags = -1L;

  public EditSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
  ) {
    // Size 12 covers slot 0 for the root ConstraintLayout plus the eleven slots listed in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private EditSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[1]
        , (EditText) bindings[4]
        , (FrameLayout) bindings[11]
        , (ImageFilterView) bindings[3]
        , (ImageFilterView) bindings[5]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[6]
        , (View) bindings[7]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so DataBindingUtil.getBinding can return this object from the
    // root.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding pending and requests a rebind after every view field has been assigned.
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
   * Setting bit 2 keeps hasPendingBindings true until executeBindings clears it.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 2;
    }
    requestRebind();
  }

  /**
   * Only stores the value. It sets no dirty bit, and executeBindings reads nothing from searchData.
   */
  @Override
  public void setSearchData(Label searchData) {
      this.searchData = searchData;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so searchData can only be set through setSearchData.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
