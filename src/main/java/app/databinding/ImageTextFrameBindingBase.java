package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps only imageView and textView as fields. The FrameLayout is passed first,
 * to fix the parameter order.
 */
public abstract class ImageTextFrameBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextFrameBindingBase(Object obj, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        super(obj, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
