/*
 * Abstract data binding holding one TextView, which a subclass constructor passes in and which is
 * exposed as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final TextView textView;

    public static final int DEFAULT_ID = 0;
    public ItemHeaderBinding(Object bindingComponent, View rootView, int localFieldCount, TextView textView) {
        super(bindingComponent, rootView, localFieldCount);
        this.textView = textView;
    }
}
