/*
 * Abstract data binding exposing a single TextView, titleView, which a subclass locates and passes
 * to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding2 extends ViewDataBinding {

    public final TextView titleView;

    public static final int DEFAULT_ID = 0;
    public ItemTitleBinding2(Object bindingComponent, View rootView, int localFieldCount, TextView titleView) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleView = titleView;
    }
}
