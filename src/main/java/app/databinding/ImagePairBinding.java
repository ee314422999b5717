/*
 * Abstract binding base for a RelativeLayout holding two ImageFilterView images, a BorderImageView
 * and a TextView label. It only stores the view references that subclasses pass in and declares no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.view.BorderImageView;

public abstract class ImagePairBinding extends ViewDataBinding {

    public static final int emptyId;


    public final ImageFilterView firstImage;
    public final ImageFilterView secondImage;
    public final BorderImageView borderImage;
    public final TextView labelText;
    /**
     * Holds the root view itself, so callers reach it without going through getRoot.
     */
    public final RelativeLayout rootLayout;

    static {
        emptyId = 0;
    }

    public ImagePairBinding(Object bindingComponent, View root, int localFieldCount, ImageFilterView firstImage, ImageFilterView secondImage, BorderImageView borderImage, TextView labelText, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.borderImage = borderImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
