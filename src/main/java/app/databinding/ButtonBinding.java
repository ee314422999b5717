package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only stored view is the button.
 */
public abstract class ButtonBinding extends ViewDataBinding {

    /**
     * The two image views are accepted to match the subclass call but are not kept.
     */
    public ButtonBinding(Object obj, View root, int localFieldCount, Button button, ImageFilterView imageView, ImageFilterView imageView2) {
        super(obj, root, localFieldCount);
        this.button = button;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    public final Button button;

}
