/*
 * Abstract binding for the app_activity_app_tips layout. It holds a TextView, a ViewPager2 and a
 * CircleIndicator3 in final fields and is built through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public abstract class CarouselBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final TextView titleText;

  public final ViewPager2 pager;

  public final CircleIndicator3 indicator;

  public CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator3 indicator, TextView shadowHud, ViewPager2 shadowSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    // Arguments are stored by position, not by name: shadowHud becomes titleText and shadowSize
    // becomes pager, so callers must pass views in parameter order.
    this.titleText = shadowHud;
    this.pager = shadowSize;
  }

  public static CarouselBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_app_tips, root, attachToRoot, null);
  }
}
