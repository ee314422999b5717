/*
 * Abstract binding that exposes a single ViewPager2, pager, as a final field and passes the rest
 * on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ViewPager2 pager;

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.pager = pager;
    }
}
