/*
 * Base binding for a list row with an icon, two filtered images and three text lines. The
 * constructor receives fifteen views but keeps seven. The inner layouts, the card, the tag label
 * and the separators are accepted and not stored. inflate builds the binding from a fixed layout
 * resource through ViewDataBinding.inflateInternal, without a DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractListItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final ImageFilterView imageOne;

    public final ImageFilterView imageTwo;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView captionView;

    public AbstractListItemBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        ConstraintLayout rootLayout,
        ConstraintLayout layoutMiddle,
        ConstraintLayout layoutBottom,
        CardView cardView,
        ImageView iconView,
        ImageFilterView imageOne,
        ImageFilterView imageTwo,
        TextView tagLabel,
        TextView titleView,
        TextView subtitleView,
        TextView captionView,
        View separatorOne,
        View separatorTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    public static final int sNoId = 0;

    public static AbstractListItemBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false, so the row is not
        // added to any view group.
        return inflate(inflater, null, false);
    }

    public static AbstractListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the inflater use the parent's layout
        // params while leaving the attaching to the caller.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_account_manager, root, attachToRoot, null);
    }
}
