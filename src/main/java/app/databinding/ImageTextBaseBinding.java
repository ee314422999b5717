/*
 * Abstract base for a layout with an image filter view, an image and three text views, exposing
 * the image and one text plus detached and parented inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageFilterView showPopupOnClick, ImageView imageView,
                                   TextView titleText, TextView titleView, TextView groupButton) {
        super(bindingComponent, root, localFieldCount);
        // Of the five views, only imageView and the titleView argument are stored as public
        // fields.
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * Convenience overload that inflates with no parent and does not attach.
     */
    public static ImageTextBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Resolves the layout and builds the binding through inflateInternal, passing no binding
     * component.
     */
    public static ImageTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_account_delete, root, attachToRoot, null);
    }
}
