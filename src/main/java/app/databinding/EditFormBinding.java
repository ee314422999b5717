/*
 * Abstract binding for a form layout that holds thirteen views and a FlagHolder model. The
 * constructor takes sixteen views but drops imageExtra, textView3 and textView4. Subclasses supply
 * setModel, and the static inflate helpers build an instance through
 * ViewDataBinding.inflateInternal from a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model4.FlagHolder;

import com.qmuiteam.qmui.widget.QMUILoadingView;

import me.dkzwm.widget.fet.FormattedEditText;

public abstract class EditFormBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    /**
     * Mutable, unlike the final view fields; the subclass's setModel writes it.
     */
    public FlagHolder model;
    public final CheckBox checkBox;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final FormattedEditText formEditText;
    public final ImageView imageIcon;
    public final ImageFilterView imageLeft;
    public final ImageFilterView imageRight;
    public final QMUILoadingView loadingView;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final View dividerView;

    /**
     * Argument order is fixed and must match what the subclass passes from its bindings array.
     */
    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CheckBox checkBox, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird
    , FormattedEditText formEditText, ImageView imageIcon, ImageFilterView imageExtra, ImageFilterView imageLeft
    , ImageFilterView imageRight, QMUILoadingView loadingView, TextView textFirst, TextView textSecond
    , TextView textThird, TextView textView3, TextView textView4, View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.checkBox = checkBox;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.formEditText = formEditText;
        this.imageIcon = imageIcon;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.loadingView = loadingView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.dividerView = dividerView;
    }
    public abstract void setModel(FlagHolder model);

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static EditFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_phone_login, root, attachToRoot, null);
    }
}
