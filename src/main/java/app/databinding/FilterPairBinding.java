/*
 * Abstract data-binding holder for a layout with two ImageFilterView children, exposed as
 * filterFirst and filterSecond in the order the constructor receives them; it declares no
 * variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class FilterPairBinding extends ViewDataBinding {

    public FilterPairBinding(Object obj, View root, int localFieldCount, ImageFilterView imageView, ImageFilterView imageView2) {
        super(obj, root, localFieldCount);
        this.filterFirst = imageView;
        this.filterSecond = imageView2;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    public final ImageFilterView filterFirst;
    public final ImageFilterView filterSecond;

}
