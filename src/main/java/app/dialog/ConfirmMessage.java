package app.dialog;

import java.io.Serializable;

/**
 * Content of the confirm dialog (app.template.dialog.ConfirmDialogFragment), passed under
 * "key_confirm_message". An empty button text keeps the layout's own text.
 */
public class ConfirmMessage implements Serializable {
    public String message;
    public String negativeText;
    public String positiveText;
}
