/*
 * Abstract binding for an image and label pair; only textLabel is kept as a field, and the round
 * image view passed in is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final TextView textLabel;

    public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageFilterView imageRoundView, TextView textLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.textLabel = textLabel;
    }
}
