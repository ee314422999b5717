/*
 * Abstract base for an item with an icon and three text views; after forwarding the component,
 * root and field count, it keeps only the last one, stateText, as the public textView field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    @NonNull
    public final TextView textView;

    protected TextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageFilterView iconView, TextView titleText, TextView captionText,
                              TextView stateText) {
        super(bindingComponent, root, localFieldCount);
        this.textView = stateText;
    }
}
