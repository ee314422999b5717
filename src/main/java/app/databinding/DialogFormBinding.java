/*
 * Abstract binding for a form layout with a checkbox, two text inputs, several buttons and a
 * label, plus a ConfigState variable. DialogFormBindingImpl implements setModel and pushes the
 * model's fields into these views when bindings run. The static inflate methods create the
 * concrete binding from the layout resource through the library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.config.ConfigState;

public abstract class DialogFormBinding extends ViewDataBinding {
    public static final int emptyId;
    /**
     * Holds the model most recently passed to setModel. The implementation reads this field at the
     * start of each executeBindings, so a null here leaves the views showing their null defaults.
     */
    public ConfigState model;
    public final CheckBox checkBox;
    public final Button confirmButton;
    public final EditText inputField;
    public final EditText passwordField;
    public final Button cancelButton;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button shareButton;
    public final Button editButton;
    public final TextView labelText;

    static {
        emptyId = 0;
    }

    public DialogFormBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, Button confirmButton, EditText inputField, EditText passwordField, Button cancelButton, Button saveButton, Button deleteButton, Button shareButton, Button editButton, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.passwordField = passwordField;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.editButton = editButton;
        this.labelText = labelText;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views pick up its values.
     */
    public abstract void setModel(ConfigState model);

    public static DialogFormBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. Layout params from the layout's root are
        // then not resolved against a container.
        return inflate(inflater, null, false);
    }

    public static DialogFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is supplied.
        return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_test, root, attachToRoot, null);
    }
}
