/*
 * Abstract base for a layout with a fragment container, an action image and three text views; it
 * keeps the image and two of the texts as public fields and offers inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  public static final int sLayoutId = 0;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;

  protected FragmentBaseBinding(Object bindingComponent, View root, int localFieldCount,
      FragmentContainerView fragmentContainer, ImageView actionView, TextView titleText,
      TextView subtitleText, TextView groupButton) {
    super(bindingComponent, root, localFieldCount);
    // actionView is exposed as imageView, titleText as titleView and subtitleText as subtitleView.
    this.imageView = actionView;
    this.titleView = titleText;
    this.subtitleView = subtitleText;
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  public static FragmentBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the binding through inflateInternal, passing no binding component.
   */
  public static FragmentBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_account_delete_tips, root, attachToRoot, null);
  }
}
