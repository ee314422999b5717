/*
 * Abstract binding for the app_activity_camera_shot_test layout. It keeps that layout's Button in
 * a final field and builds itself through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final Button button;

  public ButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static ButtonBinding2 inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // view.
    return inflate(inflater, null, false);
  }

  public static ButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_camera_shot_test, root, attachToRoot, null);
  }
}
