/*
 * Abstract binding that holds two ImageFilterButtons, a ConstraintLayout panel, a seek bar, a
 * RotateImageButton, a TabLayout, a RecyclerView and two text views in final fields. It also holds
 * a mutable ScanResultInfo data that subclasses apply through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScanResultInfo;

import com.renbelor.aicamera.ui.RotateImageButton;
import com.google.android.material.tabs.TabLayout;

public abstract class EditorPanelBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final ImageFilterButton backButton;

  public final ConstraintLayout panel;

  public final ImageFilterButton confirmButton;

  public final AppCompatTextView valueText;

  public final AppCompatSeekBar seekBar;

  public final RotateImageButton rotateButton;

  public final TabLayout tabs;

  public final TextView labelText;

  public final RecyclerView filterList;

  /**
   * Starts as null; EditorPanelBindingImpl reads its state field when it applies bindings.
   */
  public ScanResultInfo data;

  /**
   * Fields take arguments by position, not by name: button10 becomes backButton, imageList becomes
   * rotateButton, seekBar becomes tabs and tabs becomes valueText.
   */
  public EditorPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterButton button10, ConstraintLayout cloudMode, ConstraintLayout dividerLine,
      ImageFilterButton flashMode, RotateImageButton imageList, RecyclerView rotateLeft,
      AppCompatSeekBar rotateRight, TabLayout seekBar, AppCompatTextView tabs,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = button10;
    this.panel = dividerLine;
    this.confirmButton = flashMode;
    this.rotateButton = imageList;
    this.filterList = rotateLeft;
    this.seekBar = rotateRight;
    this.tabs = seekBar;
    this.valueText = tabs;
    this.labelText = value;
  }

  public abstract void setData(ScanResultInfo data);
}
