/*
 * Abstract binding base that keeps references to a layout's ConstraintLayout root, a GifImageView
 * and a TextView. Subclasses pass all three in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifTextBinding extends ViewDataBinding {
    public static final int emptyId;
    public final ConstraintLayout rootLayout;
    public final GifImageView gifView;
    public final TextView textView;

    static {
        emptyId = 0;
    }

    public GifTextBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, GifImageView gifView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.gifView = gifView;
        this.textView = textView;
    }
}
