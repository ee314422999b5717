/*
 * Abstract base for a layout with one child view and inflate helpers; the constructor forwards the
 * component, root and field count to ViewDataBinding and keeps no fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    protected ViewOnlyBaseBinding(Object bindingComponent, View root, int localFieldCount, View viewChild) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates detached, with no parent.
     */
    public static ViewOnlyBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the binding through inflateInternal with no binding component.
     */
    public static ViewOnlyBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_rv_item_navigation_filter_split, root, attachToRoot, null);
    }
}
