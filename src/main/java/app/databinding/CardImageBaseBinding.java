/*
 * Abstract base holding the container layout, three image filter views and title text of a card
 * item, with static inflate helpers. Subclasses pass views from their slot arrays into the
 * constructor, which stores all but the card view as public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBaseBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageFilterView imageFirst;

    @NonNull
    public final ImageFilterView imageSecond;

    @NonNull
    public final ImageFilterView imageThird;

    @NonNull
    public final TextView textView;

    protected CardImageBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   CardView cardView, ConstraintLayout containerLayout,
                                   ImageFilterView imageFirst, ImageFilterView imageSecond,
                                   ImageFilterView imageThird, TextView viewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        // The viewTitle argument is exposed as textView.
        this.textView = viewTitle;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    public static CardImageBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with no binding component; attachToRoot only
     * takes effect when root is non-null.
     */
    public static CardImageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_rv_item_navigation_filter_content, root, attachToRoot, null);
    }
}
