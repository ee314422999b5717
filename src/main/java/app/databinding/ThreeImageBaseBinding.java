/*
 * Abstract base for a layout of three image filter views, with inflate helpers; its constructor
 * only forwards the component, root and field count to ViewDataBinding and keeps no view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeImageBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    protected ThreeImageBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageFilterView containerView, ImageFilterView imageFirst,
                                    ImageFilterView imageThird) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates with no parent and attachToRoot false.
     */
    public static ThreeImageBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the binding through inflateInternal with no binding component.
     */
    public static ThreeImageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_splash, root, attachToRoot, null);
    }
}
