/*
 * Abstract binding that holds a title and a subtitle text view as final fields, each set once from
 * the constructor arguments a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final TextView textTitle;
    public final TextView textSubtitle;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView textTitle, TextView textSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
}
