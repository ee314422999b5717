package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base taking one child view, which is not stored as a field.
 */
public abstract class ViewOnlyBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    protected ViewOnlyBaseBinding(Object bindingComponent, View root, int localFieldCount, View viewChild) {
        super(bindingComponent, root, localFieldCount);
    }
}
