/*
 * Abstract data binding for a layout whose views a concrete subclass locates and passes in; the
 * constructor stores them in public final fields, and the bound ScanTaskInfo lives in mItem.
 * setItem is left abstract, so the subclass records the change and schedules a rebind that derives
 * view state from the item.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renbelor.aicamera.ui.RotateImageButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.ScanTaskInfo;

public abstract class ActivityEditBinding extends ViewDataBinding {

    public final ImageFilterButton backButton;

    public final ImageFilterButton nextButton;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final RelativeLayout toolbar;

    public final ImageFilterView previewImage;

    public final LinearLayoutCompat bottomBar;

    public final RotateImageButton rotateLeftButton;

    public final RotateImageButton rotateRightButton;

    public final RotateImageButton flipHorizontalButton;

    public final RotateImageButton flipVerticalButton;

    public final RotateImageButton cropButton;

    public final TabLayout tabs;

    public final TextView titleText;

    public final TextView valueText;

    public final View divider;

    public final ViewPager2 pager;

    /**
     * Holds the last value given to setItem and may be null, which the subclass treats as sequence
     * 0 when it computes view state.
     */
    public ScanTaskInfo mItem;

    public static final int DEFAULT_ID = 0;
    /**
     * Parameters are positional: the subclass passes its located views in exactly this order, and
     * each assignment below copies one parameter into the field of the same name.
     */
    public ActivityEditBinding(Object bindingComponent, View rootView, int localFieldCount, AVLoadingIndicatorView dialog
                               , Barrier dialogLayout, ImageFilterButton backButton, ImageFilterButton nextButton
                               , ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout
                               , ConstraintLayout fourthLayout, RelativeLayout toolbar, ImageFilterView previewImage
                               , LinearLayoutCompat bottomBar, RotateImageButton rotateLeftButton, RotateImageButton rotateRightButton
                               , RotateImageButton flipHorizontalButton, RotateImageButton flipVerticalButton
                               , RotateImageButton cropButton, TabLayout tabs, TextView titleText
                               , TextView titleLayout, TextView valueText, View divider, View dividerLayout
                               , ViewPager2 pager) {
        // localFieldCount tells ViewDataBinding how many observable fields to track, and the
        // subclass passes 0.
        super(bindingComponent, rootView, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.toolbar = toolbar;
        this.previewImage = previewImage;
        this.bottomBar = bottomBar;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.cropButton = cropButton;
        this.tabs = tabs;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
        this.pager = pager;
    }
    /**
     * The subclass stores the item, marks it dirty under the binding's lock and schedules a rebind
     * instead of updating views at once.
     */
    public abstract void setItem(ScanTaskInfo item);
}
