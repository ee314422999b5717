/*
 * Base binding for a filter preview item. It holds a thumbnail, two ImageFilterView previews and a
 * label, plus the FilterOption the item shows, which subclasses set through setFilter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.media.FilterOption;

public abstract class AbstractFilterBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final ImageFilterView filterOne;

    public final ImageFilterView filterTwo;

    public final TextView filterLabel;


    /**
     * Written by setFilter in subclasses. FilterBinding stores it but reads it in no binding pass.
     */
    public FilterOption filter;

    public abstract void setFilter(FilterOption filter);

    /**
     * The views arrive in the order the subclass maps them. The binding component, root and field
     * count go straight to ViewDataBinding.
     */
    public AbstractFilterBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView thumbnail,
                                 ImageFilterView filterOne,
                                 ImageFilterView filterTwo,
                                 TextView filterLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.filterLabel = filterLabel;
    }
    public static final int sNoId = 0;
}
