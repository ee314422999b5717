/*
 * Abstract binding for the app_main_action_bar_more_menu layout. It holds three RotateImageButton
 * views and a mutable CameraSettings data, which subclasses apply through setData, and its static
 * inflate methods build it with ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.camera.preview.CameraSettings;

import com.renbelor.aicamera.ui.RotateImageButton;

public abstract class RotateButtonsBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final RotateImageButton closeButton;

  public final RotateImageButton rotateLeftButton;

  public final RotateImageButton rotateRightButton;

  /**
   * Starts as null; the subclass reads flashEnabled, timerMode and aspectRatio from it when
   * binding.
   */
  public CameraSettings data;

  /**
   * Fields take arguments by position: cancelAudio becomes closeButton, button30 becomes
   * rotateLeftButton and doneSwitchHud becomes rotateRightButton.
   */
  public RotateButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat button29, RotateImageButton cancelAudio,
      RotateImageButton button30, RotateImageButton doneSwitchHud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = cancelAudio;
    this.rotateLeftButton = button30;
    this.rotateRightButton = doneSwitchHud;
  }

  public abstract void setData(CameraSettings data);

  public static RotateButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RotateButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_main_action_bar_more_menu, root, attachToRoot, null);
  }
}
