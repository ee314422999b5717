/*
 * Abstract data binding that exposes five ConstraintLayouts, an ImageView and a TextView as public
 * final fields, filled once by the constructor from views a subclass has already located. The
 * static inflate methods build the view tree from the layout resource named in the call through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCollageBinding extends ViewDataBinding {

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final ConstraintLayout fifthLayout;

    public final ImageView imageView;

    public final TextView textView;

    public static final int DEFAULT_ID = 0;
    /**
     * Each field takes the parameter at its position in the call, so the subclass decides which
     * located view lands in which field, and reordering these parameters means reordering every
     * caller.
     */
    public ActivityCollageBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout btnFluid
                                  , ConstraintLayout btnFree, ConstraintLayout btnGrid, ConstraintLayout btnMagic
                                  , ConstraintLayout btnMosaic, CardView midTitle, ImageView backView, 
                                  TextView rightTitle, TextView rootText, View textLayout, View textblock
                                  , View textblock1, View textblock2) {
        super(bindingComponent, rootView, localFieldCount);
        this.firstLayout = btnFluid;
        this.secondLayout = btnFree;
        this.thirdLayout = btnGrid;
        this.fourthLayout = btnMagic;
        this.fifthLayout = btnMosaic;
        this.imageView = backView;
        this.textView = rootText;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a parent itself.
     */
    public static ActivityCollageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root and attachToRoot follow LayoutInflater: with a root and attachToRoot false the root
     * only supplies layout parameters, while attachToRoot true adds the new view to it.
     */
    public static ActivityCollageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_account_setting, root, attachToRoot, null);
    }
}
