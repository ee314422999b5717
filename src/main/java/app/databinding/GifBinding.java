/*
 * Abstract binding base that exposes one GifImageView from its layout to subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifBinding extends ViewDataBinding {

    public static final int emptyId;
    public final GifImageView gifView;

    static {
        emptyId = 0;
    }

    public GifBinding(Object bindingComponent, View root, int localFieldCount, GifImageView gifView) {
        super(bindingComponent, root, localFieldCount);
        this.gifView = gifView;
    }
}
