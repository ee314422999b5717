/*
 * Holds direct references to two ImageFilterView images and five TextViews of one inflated layout,
 * on top of the root handling in ViewDataBinding. A subclass finds the views and passes them to
 * the constructor once. The fields are final, so the set of views cannot change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBarBindingBase extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public final ImageFilterView bottomFilterImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView actionText;

    public final TextView footerText;

    public final ImageFilterView topFilterImage;

    /**
     * Arguments are stored by position, not by view id, so a subclass must pass each view in the
     * slot whose field it should fill.
     */
    public FilterBarBindingBase(Object obj, View root, int localFieldCount, Barrier barrier, ImageFilterView imageFilterView3, ImageFilterView imageFilterView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, root, localFieldCount);
        this.topFilterImage = imageFilterView3;
        this.bottomFilterImage = imageFilterView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.actionText = textView4;
        this.footerText = textView5;
    }
}
