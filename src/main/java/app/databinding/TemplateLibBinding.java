/*
 * Abstract binding that holds many views of one layout in final fields, among them an included
 * TemplateLibFailBinding, a NoNestedRecyclerView, a RecyclerView, a TabLayout, a ViewPager2 and
 * several TextViews. It also holds a mutable Group data that subclasses apply through setData.
 * TemplateLibBindingImpl reads data.count and data.index to set the visibility of root, the
 * included layout's root and a panel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.media.Group;

import com.renbelor.aicamera.view.NoNestedRecyclerView;
import com.google.android.material.tabs.TabLayout;

public abstract class TemplateLibBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final ConstraintLayout root;

  public final TextView subtitleText;

  public final TextView countText;

  public final ImageFilterView imageFilter;

  public final ImageView imageView;

  public final NoNestedRecyclerView recyclerView;

  public final TextView statusText;

  public final TextView extraText;

  public final TabLayout tabs;

  public final TemplateLibFailBinding templateLib;

  public final TextView titleText;

  public final ViewPager2 pager;

  public final RecyclerView list;

  /**
   * Starts as null; while it is null, the subclass treats count and index as 0.
   */
  public Group data;

  /**
   * Fields take arguments by position, not by name: buttons becomes root, imageView becomes
   * recyclerView, recyclerView becomes tabs, root becomes subtitleText and shutter becomes
   * titleText.
   */
  public TemplateLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, ConstraintLayout buttons, ConstraintLayout checkParent, FrameLayout debugQCode,
      ImageFilterView debugRefresh, TemplateLibFailBinding templateLib, ImageFilterView btnClear,
      ImageView button14, View button15, View button21, View cameraPosition,
      View flashMode, View frame, View imageFilter, NoNestedRecyclerView imageView,
      RecyclerView panel, TabLayout recyclerView, TextView root, TextView scanCount,
      TextView shutter, TextView statusText, TextView timerMode, ViewPager2 zoomStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = buttons;
    // TemplateLibBindingImpl registers this included binding with setContainedBinding, runs its
    // bindings inside its own pass, and checks it in hasPendingBindings.
    this.templateLib = templateLib;
    this.imageFilter = btnClear;
    this.imageView = button14;
    this.recyclerView = imageView;
    this.list = panel;
    this.tabs = recyclerView;
    this.subtitleText = root;
    this.countText = scanCount;
    this.titleText = shutter;
    this.statusText = statusText;
    this.extraText = timerMode;
    this.pager = zoomStep;
  }

  public abstract void setData(Group data);
}
