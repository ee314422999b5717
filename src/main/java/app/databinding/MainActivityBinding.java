/*
 * Abstract data-binding base that holds the views of the main camera page as final fields. The
 * generated subclass fills them through the constructor. Both inflate methods inflate
 * app_activity_main_camera through ViewDataBinding.inflateInternal and return that subclass typed
 * as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base for the main camera page (app_activity_main_camera). Parameters are ordered by view type,
 * then by name.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final ConstraintLayout guideLayout;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout templateTab;

    /**
     * The template tab again, under the name the guide step uses when it anchors its popup there.
     */
    public final ConstraintLayout guideContainer;

    /**
     * The container the activities show their fragment in.
     */
    public final FrameLayout gifFrameLayout;

    public final TextView cameraText;

    public final TextView mineText;

    public final TextView quickTakeTab;

    public final View guideIconImage;

    public final View guideMaskView;

    public final View myTab;

    public final View quickTakeView;

    public final View templateView;

    public final ViewPager2 viewPager2;

    /**
     * There is no guideContainer parameter: that field is filled from templateTab.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
                                  ConstraintLayout guideLayout, ConstraintLayout rootLayout,
                                  ConstraintLayout templateTab, FrameLayout gifFrameLayout, TextView cameraText,
                                  TextView mineText, TextView quickTakeTab, View guideIconImage,
                                  View guideMaskView, View myTab, View quickTakeView, View templateView,
                                  ViewPager2 viewPager2) {
        // localFieldCount is the number of observable fields the generated binding tracks, and the
        // superclass sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.guideLayout = guideLayout;
        this.rootLayout = rootLayout;
        this.templateTab = templateTab;
        // guideContainer and templateTab refer to the same view object, so a change made through
        // one name shows through the other.
        this.guideContainer = templateTab;
        this.gifFrameLayout = gifFrameLayout;
        this.cameraText = cameraText;
        this.mineText = mineText;
        this.quickTakeTab = quickTakeTab;
        this.guideIconImage = guideIconImage;
        this.guideMaskView = guideMaskView;
        this.myTab = myTab;
        this.quickTakeView = quickTakeView;
        this.templateView = templateView;
        this.viewPager2 = viewPager2;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller has to add the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The trailing null selects the default binding component. The returned binding belongs to
        // the subclass generated for this layout.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_main_camera, root, attachToRoot, null);
    }
}
