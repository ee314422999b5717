/*
 * Base binding for a main screen. The screen has an app bar, a header with title, date and flash
 * texts, mode and quality icons, a tab strip and a ViewPager2. The constructor takes twenty-four
 * views. Besides the fields named after their arguments, it fills a second group of fields.
 * Several of these point at views that other fields already hold, so two names can refer to one
 * view. Three of the divider views are accepted and not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMainBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout leftContainer;

    public final ConstraintLayout rightContainer;

    public final ImageView iconMode;

    public final ImageView iconQuality;

    public final ImageFilterView iconFirst;

    public final ImageFilterView iconSecond;

    public final ImageFilterView iconThird;

    public final TabLayout tabs;

    public final TextView titleApp;

    public final TextView titleDate;

    public final TextView titleFlash;

    public final ViewPager2 pager;

    // Views of the user page that UserPagerFragment and its listeners use, taken from the
    // constructor arguments below (pairing by name; see each assignment).
    public final TextView captionText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageFilterView imageLeft;
    public final ImageFilterView imageRight;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView loadingView;
    public final View overlay;
    public final TabLayout tabLayout;

    public AbstractMainBinding(
        Object bindingComponent, View root, int localFieldCount,
        AppBarLayout appBar,
        ConstraintLayout headerLayout,
        ConstraintLayout titleContainer,
        ConstraintLayout leftContainer,
        ConstraintLayout footerLayout,
        ConstraintLayout rightContainer,
        ImageView iconMode,
        ImageView iconQuality,
        ImageFilterView leftIntent,
        ImageFilterView iconFirst,
        ImageFilterView rightIntent,
        ImageFilterView iconSecond,
        ImageFilterView iconThird,
        TabLayout tabs,
        TextView captionText,
        TextView titleApp,
        TextView detailText,
        TextView titleDate,
        TextView titleFlash,
        View dividerLeft,
        View dividerRaised,
        View dividerRight,
        View dividerBottom,
        ViewPager2 pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.iconMode = iconMode;
        this.iconQuality = iconQuality;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.tabs = tabs;
        this.titleApp = titleApp;
        this.titleDate = titleDate;
        this.titleFlash = titleFlash;
        this.pager = pager;
        this.captionText = captionText;
        // subtitleText takes the detailText argument. imageLeft and imageRight below take
        // leftIntent and rightIntent.
        this.subtitleText = detailText;
        // titleText is the same TextView as titleFlash, so setting text through either name
        // changes the one view.
        this.titleText = titleFlash;
        this.imageLeft = leftIntent;
        this.imageRight = rightIntent;
        // bodyLayout takes the titleContainer argument, which has no field of its own.
        this.bodyLayout = titleContainer;
        this.footerLayout = footerLayout;
        // loadingView is the same view as iconQuality, so a change to its image or visibility
        // through one field shows through the other.
        this.loadingView = iconQuality;
        // overlay is the raised divider. The left, right and bottom dividers are not kept.
        this.overlay = dividerRaised;
        // tabLayout and tabs refer to one TabLayout, so listeners added through either name land
        // on the same strip.
        this.tabLayout = tabs;
    }

    public static final int sNoId = 0;
}
