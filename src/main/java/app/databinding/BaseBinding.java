/*
 * Abstract data-binding base that declares no views or variables and only forwards the component,
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int emptyId;

    static {
        emptyId = 0;
    }

    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
