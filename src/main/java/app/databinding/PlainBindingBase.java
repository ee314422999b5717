/*
 * Base binding for a layout that exposes no child views. It passes the binding component, the root
 * and the observed-field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBase extends ViewDataBinding {

    public PlainBindingBase(Object obj, View root, int localFieldCount) {
        super(obj, root, localFieldCount);
    }

}
