/*
 * Base binding for the pop-up guide layout. It keeps the PopWindowLayout root and the title
 * TextView in final fields and adds static inflate helpers. inflateInternal inflates
 * R.layout.app_pop_window_guide_view and returns the binding the library creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.view.PopWindowLayout;

public abstract class PopWindowBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final PopWindowLayout popWindow;

    public final TextView titleText;

    public PopWindowBindingBase(Object obj, View root, int localFieldCount, PopWindowLayout popWindowLayout, TextView textView) {
        super(obj, root, localFieldCount);
        this.popWindow = popWindowLayout;
        this.titleText = textView;
    }

    public static PopWindowBindingBase inflate(LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a container itself.
        return inflate(inflater, null, false);
    }

    public static PopWindowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_pop_window_guide_view, root, attachToRoot, null);
    }
}
