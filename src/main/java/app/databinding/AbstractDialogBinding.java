/*
 * Base binding for a dialog-style layout with a text field, a logo, a two-choice radio group, a
 * loading view and a title. The constructor takes fifteen views but keeps only six as fields. The
 * radio buttons, the info row and the extra text views are accepted and not stored. The static
 * inflate methods build the binding from a fixed layout resource through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final EditText inputField;

    public final ImageView logoView;

    public final RadioGroup modeGroup;

    public final QMUILoadingView loadingView;

    public final TextView titleView;

    /**
     * Subclasses such as FragmentCameraBinding pass views from their mapped bindings array by
     * index, so the parameter order must match what they send.
     */
    public AbstractDialogBinding(
        Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout,
        EditText inputField,
        ImageView logoView,
        LinearLayoutCompat radioYesInfo,
        RadioButton radioNo,
        RadioButton radioYes,
        RadioGroup modeGroup,
        QMUILoadingView loadingView,
        TextView logoText,
        TextView titleView,
        TextView textView3,
        TextView textView2,
        TextView textView,
        TextView textView4,
        TextView textView5
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.logoView = logoView;
        this.modeGroup = modeGroup;
        this.loadingView = loadingView;
        this.titleView = titleView;
    }

    public static final int sNoId = 0;

    public static AbstractDialogBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return inflate(inflater, null, false);
    }

    public static AbstractDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is supplied to the binding.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_account_init, root, attachToRoot, null);
    }
}
