package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * Base for the included failure layout (app_include_templatelib_fail). Two of the layouts that
 * include it cast the include to ItemPreviewBinding, so it extends that.
 */
public abstract class TemplateLibFailBinding extends ItemPreviewBinding {

    protected TemplateLibFailBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageFilterView thumbView, TextView thumbText, TextView titleText) {
        super(bindingComponent, root, localFieldCount, thumbView, thumbText, titleText);
    }
}
