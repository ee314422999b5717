/*
 * Abstract base for an item with two image filter views and a name text. It forwards the
 * component, root and field count to ViewDataBinding, then stores the first image as imageView and
 * textName as textView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFilterTextBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    @NonNull
    public final ImageFilterView imageView;

    @NonNull
    public final TextView textView;

    protected ImageFilterTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageFilterView imageView, ImageFilterView imageIcon,
                                         TextView textName) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textName;
    }
}
