/*
 * Abstract binding that keeps seven views of one layout as final fields; the layoutMain argument
 * and the two divider views are taken by the constructor but not stored. The static inflate
 * helpers return the binding built by ViewDataBinding.inflateInternal for a fixed layout resource,
 * with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintPanelBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutSide;
    public final ImageView imageIcon;
    public final ImageFilterView imagePhoto;
    public final TextView textTitle;

    public ConstraintPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout layoutMain, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle
    , ConstraintLayout layoutBottom, ConstraintLayout layoutSide, ImageView imageIcon, ImageFilterView imagePhoto
    , TextView textTitle, View dividerView, View dividerView1
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.layoutSide = layoutSide;
        this.imageIcon = imageIcon;
        this.imagePhoto = imagePhoto;
        this.textTitle = textTitle;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a view tree itself.
     */
    public static ConstraintPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params, and a null root supplies none.
     */
    public static ConstraintPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_about_us, root, attachToRoot, null);
    }
}
