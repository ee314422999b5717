/*
 * Base binding for a layout that pairs an image with text. The constructor takes both views and
 * keeps the TextView in a final field for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final TextView textView;

    public ImageTextBindingBase(Object obj, View root, int localFieldCount, ImageFilterView imageFilterView, TextView textView) {
        super(obj, root, localFieldCount);
        this.textView = textView;
    }
}
