/*
 * Abstract binding for a form layout with two text inputs, an avatar image, a radio group, a
 * RecyclerView and several labels. Its static inflate methods create the concrete binding from a
 * layout resource through inflateInternal. The constructor receives more views than it keeps: the
 * four radio buttons and five of the text views are passed in but not stored.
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

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFormBinding extends ViewDataBinding {
    public static final int emptyId;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ImageView avatarImage;
    public final RadioGroup genderGroup;
    public final RecyclerView recyclerView;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;

    static {
        emptyId = 0;
    }

    /**
     * Only eight of the seventeen view arguments are assigned to fields. The rest are reachable
     * only through the view tree.
     */
    public RecyclerFormBinding(Object bindingComponent, View root, int localFieldCount, EditText firstInput, EditText secondInput, ImageView avatarImage, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioButton fourthOption, RadioGroup genderGroup, RecyclerView recyclerView, TextView nameText, TextView emailText, TextView titleText, TextView subtitleText, TextView hintText, TextView phoneText, TextView footerText, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.avatarImage = avatarImage;
        this.genderGroup = genderGroup;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }

    public static RecyclerFormBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the returned binding's root is
        // not added to any container.
        return inflate(inflater, null, false);
    }

    public static RecyclerFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed, so the default component, if one is set, applies.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_feedback, root, attachToRoot, null);
    }
}
