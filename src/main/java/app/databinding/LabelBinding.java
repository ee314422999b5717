/*
 * Abstract data-binding holder for a layout made of a ConstraintLayout container and a TextView,
 * both stored as final fields from the constructor; it declares no variables, so a subclass only
 * passes the views in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public LabelBinding(Object obj, View root, int localFieldCount, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, root, localFieldCount);
        this.rootLayout = constraintLayout;
        this.titleText = textView;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

}
