/*
 * Abstract data-binding holder for a layout with one button, which it exposes as a final field.
 * Both inflate methods end in ViewDataBinding.inflateInternal with one fixed layout resource; the
 * one-argument form inflates with no parent and without attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public ButtonBinding(Object obj, View root, int localFieldCount, Button button, ImageFilterView imageView, ImageFilterView imageView2) {
        super(obj, root, localFieldCount);
        this.button = button;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    public final Button button;

    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_opengl_test, root, attachToRoot, null);
    }
}
