/*
 * Abstract binding for a verification code form. It stores eight views as final fields plus a
 * mutable TextHolder model, drops the textView3 argument and leaves setVerifyModel to subclasses.
 * The static inflate helpers return an instance built by ViewDataBinding.inflateInternal from a
 * fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model4.TextHolder;

import com.renbelor.common.utils.view.VerificationCodeView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public abstract class VerificationBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    /**
     * Mutable, unlike the views, so a subclass's setVerifyModel can replace it after construction.
     */
    public TextHolder verifyModel;
    public final ConstraintLayout layoutRoot;
    public final VerificationCodeView codeInput;
    public final ImageView imageIcon;
    public final QMUILoadingView loadingView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    public VerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout layoutRoot, VerificationCodeView codeInput, ImageView imageIcon
    , QMUILoadingView loadingView, TextView textOne, TextView textTwo
    , TextView textView3, TextView textThree, TextView textFour
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.layoutRoot = layoutRoot;
        this.codeInput = codeInput;
        this.imageIcon = imageIcon;
        this.loadingView = loadingView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
    public abstract void setVerifyModel(TextHolder verifyModel);

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * view tree itself.
     */
    public static VerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params, and a null root supplies none.
     */
    public static VerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_phone_verify_code, root, attachToRoot, null);
    }
}
