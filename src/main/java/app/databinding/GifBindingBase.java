/*
 * Base binding that exposes one GifImageView of an inflated layout through a final field, which a
 * subclass sets once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final GifImageView gifImage;

    public GifBindingBase(Object obj, View root, int localFieldCount, GifImageView gifImageView) {
        super(obj, root, localFieldCount);
        this.gifImage = gifImageView;
    }
}
