package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.media.Group;
import app.screen.ViewBindingAdapters;

import com.renbelor.aicamera.view.NoNestedRecyclerView;
import com.google.android.material.tabs.TabLayout;

public class TemplateLibBindingImpl extends TemplateLibBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The constructor reads bindings up to index 25, so 26 slots are needed both here and in the mapBindings
    // call. Slot 4 receives the include, which the constructor casts to TemplateLibFailBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    // the failure layout is included into the view at index 1
    sIncludes.setIncludes(1, new String[]{"app_include_templatelib_fail"}, new int[]{4}, new int[]{2131558474});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361990, 5);
    sViewsWithIds.put(2131362272, 6);
    sViewsWithIds.put(2131362200, 7);
    sViewsWithIds.put(2131362716, 8);
    sViewsWithIds.put(2131362630, 9);
    sViewsWithIds.put(2131362244, 10);
    sViewsWithIds.put(2131362800, 11);
    sViewsWithIds.put(2131362490, 12);
    sViewsWithIds.put(2131362683, 13);
    sViewsWithIds.put(2131362682, 14);
    sViewsWithIds.put(2131361895, 15);
    sViewsWithIds.put(2131362156, 16);
    sViewsWithIds.put(2131362307, 17);
    sViewsWithIds.put(2131362308, 18);
    sViewsWithIds.put(2131362309, 19);
    sViewsWithIds.put(2131362310, 20);
    sViewsWithIds.put(2131362311, 21);
    sViewsWithIds.put(2131362312, 22);
    sViewsWithIds.put(2131362489, 23);
    sViewsWithIds.put(2131362723, 24);
    sViewsWithIds.put(2131362724, 25);
  }

  public final ConstraintLayout rootPanel;

  /**
   * setData sets bit 0x2 and invalidateAll sets bit 0x4; executeBindings applies the bindings when either is present. The
   * starting value of -1 sets both.
   */
  public long dirtyFlags = -1L;

  public TemplateLibBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private TemplateLibBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (Barrier) bindings[15]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[5]
        , (FrameLayout) bindings[16]
        , (ImageFilterView) bindings[7]
        , (TemplateLibFailBinding) bindings[4]
        , (ImageFilterView) bindings[10]
        , (ImageView) bindings[6]
        , (View) bindings[17]
        , (View) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]
        , (View) bindings[21]
        , (View) bindings[22]
        , (NoNestedRecyclerView) bindings[23]
        , (RecyclerView) bindings[12]
        , (TabLayout) bindings[9]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (ViewPager2) bindings[11]
        );
    this.root.setTag(null);
    // Linked only when the include was inflated; a null templateLib skips this step.
    ViewDataBinding containedBinding = this.templateLib;
    if (containedBinding != null) {
        setContainedBinding(containedBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.rootPanel = (ConstraintLayout) bindings[2];
    this.rootPanel.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Flags are read and cleared under the lock. A setData that lands after the clear stays
    // flagged for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean dataCountDataTabIn2 = false;
    boolean dataCountDataTabIn4 = false;
    Group data = this.data;
    int dataIndex = 0;
    int dataCount = 0;
    boolean dataIndexDataTabInt2 = false;

    if ((dirtyFlags & 0x6L) != 0) {
            // With null data, count and index stay 0, so all three visibility flags are false.
            if (data != null) {
                // read data.count
                dataCount = data.count;
                // read data.index
                dataIndex = data.index;
            }

            // read data.count == 4
            dataCountDataTabIn4 = (dataCount) == (4);
            // read data.count == 2
            dataCountDataTabIn2 = (dataCount) == (2);
            // read data.index == 2
            dataIndexDataTabInt2 = (dataIndex) == (2);
    }
    // Example: with count 2 and index 2, root and rootPanel get true and templateLib's root gets false.
    // Count 4 is the only value that gives templateLib's root true.
    if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdapters.setVisible(this.root, dataIndexDataTabInt2);
        ViewBindingAdapters.setVisible(this.templateLib.getRoot(), dataCountDataTabIn4);
        ViewBindingAdapters.setVisible(this.rootPanel, dataCountDataTabIn2);
    }
    // Runs on every pass, even when no bit in 0x6 was set.
    executeBindingsOn(this.templateLib);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    // Pending if either this binding or the included one still has flags set.
    if (this.templateLib.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, but 4 on its own still passes the 0x6 test in executeBindings. The included
        // binding is reset as well.
        this.dirtyFlags = 4;
    }
    this.templateLib.invalidateAll();
    requestRebind();
  }

  @Override
  public void setData(Group data) {
    // The field is written before the flag, so the executeBindings that follows sees the new Group.
    this.data = data;
    synchronized(this) {
        this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // only the ids this binding's setters notify are handled
    if (16 == variableId) {
      setData((Group) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
