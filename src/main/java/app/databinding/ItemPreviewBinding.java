package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the preview item binding. Only titleText is kept, as actionButton; thumbView and
 * thumbText are dropped.
 */
public abstract class ItemPreviewBinding extends ViewDataBinding {

    public final TextView actionButton;

    public ItemPreviewBinding(Object bindingComponent, View rootView, int localFieldCount, ImageFilterView thumbView
                              , TextView thumbText, TextView titleText) {
        super(bindingComponent, rootView, localFieldCount);
        this.actionButton = titleText;
    }
}
