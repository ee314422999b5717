/*
 * Base binding for a tab bar item. It keeps a FlexboxLayout of tags, an icon and a label as final
 * fields, and TabBarBinding supplies them from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class AbstractTabBarBinding extends ViewDataBinding {

    public final FlexboxLayout tagsLayout;

    public final ImageFilterView iconView;

    public final TextView labelView;

    public AbstractTabBarBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        FlexboxLayout tagsLayout,
        ImageFilterView iconView,
        TextView labelView
    ) {
        // The field count goes straight to ViewDataBinding. TabBarBinding passes 0 because it
        // observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.tagsLayout = tagsLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public static final int sNoId = 0;
}
