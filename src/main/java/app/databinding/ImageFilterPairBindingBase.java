/*
 * Base binding that keeps two ImageFilterView references of an inflated layout in final fields.
 * They are filled by position from the subclass's constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFilterPairBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final ImageFilterView firstFilterImage;

    public final ImageFilterView secondFilterImage;

    /**
     * The first image argument becomes firstFilterImage and the second becomes secondFilterImage,
     * whatever their ids.
     */
    public ImageFilterPairBindingBase(Object obj, View root, int localFieldCount, ImageFilterView imageFilterView, ImageFilterView imageFilterView2, TextView textView) {
        super(obj, root, localFieldCount);
        this.firstFilterImage = imageFilterView;
        this.secondFilterImage = imageFilterView2;
    }
}
