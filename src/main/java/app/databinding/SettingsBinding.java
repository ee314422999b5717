/*
 * Abstract binding for an account-editing layout with two inputs, avatar and logo images, a gender
 * radio group with two buttons, and several labels. The static inflate methods build the concrete
 * binding from the layout resource through inflateInternal. The constructor receives more views
 * than it keeps: the container, card, five text views and two line views are not stored in fields.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int emptyId;
    public final EditText nameInput;
    public final EditText emailInput;
    public final ImageView avatarImage;
    public final ImageFilterView logoImage;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final RadioGroup genderGroup;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final TextView phoneLabel;
    public final TextView addressLabel;
    public final TextView noteLabel;

    static {
        emptyId = 0;
    }

    /**
     * Of the twenty-two view arguments, twelve are kept. container, card, titleText, subtitleText,
     * detailText, hintText, startLine and endLine are not assigned.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, CardView card, EditText nameInput, EditText emailInput, ImageView avatarImage, ImageFilterView logoImage, RadioButton maleRadio, RadioButton femaleRadio, RadioGroup genderGroup, TextView nameLabel, TextView emailLabel, TextView titleText, TextView subtitleText, TextView detailText, TextView hintText, TextView phoneLabel, TextView addressLabel, TextView noteLabel, View startLine, View endLine) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.noteLabel = noteLabel;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is detached and its layout params
        // are not generated against a container.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null DataBindingComponent is passed, so binding adapters come from the default
        // component.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_edit_account, root, attachToRoot, null);
    }
}
