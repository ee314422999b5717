/*
 * Base binding for a settings row. The row has three stacked ConstraintLayouts and a footer, two
 * check boxes, two ImageFilterViews, four labels and two dividers. The constructor receives
 * seventeen views and keeps fourteen. The label Barrier, the thumbnail CardView and the right-hand
 * second label are accepted but not stored. SettingsItemBinding supplies the views and passes its
 * root layout as middleLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout middleLayout;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout footerLayout;

    public final ImageFilterView imageFirst;

    public final ImageFilterView imageSecond;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    public final TextView labelFourth;

    public final View dividerFirst;

    public final View dividerSecond;

    /**
     * Subclasses pass views by their mapped index. Swapping two parameters of the same type would
     * therefore silently swap which view lands in each field.
     */
    public AbstractSettingsBinding(
        Object bindingComponent, View root, int localFieldCount,
        Barrier labelBarrier,
        CheckBox firstCheckBox,
        CheckBox secondCheckBox,
        ConstraintLayout topLayout,
        ConstraintLayout middleLayout,
        ConstraintLayout bottomLayout,
        ConstraintLayout footerLayout,
        CardView thumbnailCard,
        ImageFilterView imageFirst,
        ImageFilterView imageSecond,
        TextView labelFirst,
        TextView labelScdLeft,
        TextView labelScdRight,
        TextView labelThird,
        TextView labelFourth,
        View dividerFirst,
        View dividerSecond
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.labelFirst = labelFirst;
        // labelSecond takes the left-hand second label. The right-hand one, labelScdRight, gets no
        // field in this class.
        this.labelSecond = labelScdLeft;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
    }

    public static final int sNoId = 0;
}
