/*
 * Abstract binding that keeps one TextView, passed to the constructor as text, in the final
 * textView field and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final TextView textView;

  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = text;
  }
}
