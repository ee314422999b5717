/*
 * Base binding with four constructor overloads that differ only in the two view types they accept;
 * each passes just the component, root and field count to ViewDataBinding. Java picks the overload
 * from the static types of the subclass's arguments: TextPairBinding passes two TextViews and gets
 * the (TextView, TextView) form.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.renbelor.aicamera.view.BorderImageView;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object obj, View root, int localFieldCount, FrameLayout frameLayout, ImageFilterView imageFilterView) {
        super(obj, root, localFieldCount);
    }

    public ViewBindingBase(Object obj, View root, int localFieldCount, TextView textView, TextView textView2) {
        super(obj, root, localFieldCount);
    }

    public ViewBindingBase(Object obj, View root, int localFieldCount, ImageFilterView imageFilterView, TextView textView) {
        super(obj, root, localFieldCount);
    }

    public ViewBindingBase(Object obj, View root, int localFieldCount, BorderImageView borderImageView, TextView textView) {
        super(obj, root, localFieldCount);
    }
}
