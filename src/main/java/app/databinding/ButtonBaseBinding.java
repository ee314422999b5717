/*
 * Abstract binding base for a layout with a button and an ImageFilterView; its constructor hands
 * only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    protected ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                Button button, ImageFilterView imageView) {
        super(bindingComponent, root, localFieldCount);
    }
}
