/*
 * Abstract data binding for a layout that contains a nested ItemPreviewBinding. A subclass locates
 * the views and the nested binding and passes them in, and the constructor copies them into public
 * final fields. The bound MediaInfo is kept in mItem, and setItem is abstract so the subclass can
 * mark the item dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelor.aicamera.view.layout.BorderConstraintLayout;

import app.media.MediaInfo;
import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentTemplateBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final BorderConstraintLayout borderLayout;

    public final ConstraintLayout container;

    public final GifImageView gifView;

    public final ItemPreviewBinding includedLayout;

    public final ImageFilterView actionView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageFilterView thumbView;

    public final RecyclerView listView;

    public final RecyclerView gridView;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Holds the last item passed to setItem; null is allowed, and the subclass then hides its
     * item-driven layout.
     */
    public MediaInfo mItem;

    public static final int DEFAULT_ID = 0;
    /**
     * Parameters are positional, and several fields take a parameter of a different name, for
     * example thumbView from rightIcon and footerText from subtitleText, so callers must keep this
     * exact order.
     */
    public FragmentTemplateBinding(Object bindingComponent, View rootView, int localFieldCount, CheckBox checkBox
                                   , ConstraintLayout contentLayout, BorderConstraintLayout borderLayout
                                   , ConstraintLayout container, FrameLayout errorLayout, GifImageView gifView
                                   , ItemPreviewBinding includedLayout, ImageFilterView actionIcon, ImageFilterView actionLayout
                                   , ImageView leftIcon, ImageView middleIcon, ImageFilterView rightIcon
                                   , ImageFilterView rightLayout, RecyclerView listView, RecyclerView middleGrid
                                   , ScrollView scrollView, TextView leftText, TextView middleText
                                   , TextView middleValue, TextView rightText
                                   , TextView subtitleText, View midLayout) {
        super(bindingComponent, rootView, localFieldCount);
        this.checkBox = checkBox;
        this.borderLayout = borderLayout;
        this.container = container;
        this.gifView = gifView;
        // The included layout arrives as its own binding object, so its views are reached through
        // includedLayout rather than through fields here.
        this.includedLayout = includedLayout;
        this.actionView = actionLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = middleIcon;
        this.thumbView = rightIcon;
        this.listView = listView;
        this.gridView = middleGrid;
        this.scrollView = scrollView;
        this.titleText = leftText;
        this.subtitleText = rightText;
        this.footerText = subtitleText;
    }
    /**
     * Implementations must record the item before requesting a rebind, so the pass reads it.
     */
    public abstract void setItem(MediaInfo item);
}
