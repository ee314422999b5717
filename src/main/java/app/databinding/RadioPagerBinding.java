/*
 * Abstract binding that exposes a radio group and a ViewPager2 as final fields. The two radio
 * buttons passed to the constructor are not stored as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class RadioPagerBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final RadioGroup radioGroup;
    public final ViewPager2 pager;

    public RadioPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RadioButton radioFirst, RadioButton radioSecond, RadioGroup radioGroup
    , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.radioGroup = radioGroup;
        this.pager = pager;
    }
}
