/*
 * Base binding that keeps an ImageFilterView, a RecyclerView and a title TextView of an inflated
 * layout in final fields, which a subclass constructor assigns once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final ImageFilterView filterImage;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Arguments map to fields by position: the ImageFilterView to filterImage, the RecyclerView to
     * recyclerView and the TextView to titleText.
     */
    public RecyclerBindingBase(Object obj, View root, int localFieldCount, ImageFilterView imageFilterView, RecyclerView recyclerView, TextView textView) {
        super(obj, root, localFieldCount);
        this.filterImage = imageFilterView;
        this.recyclerView = recyclerView;
        this.titleText = textView;
    }
}
