/*
 * Click handler for the dialog's two buttons: type 0 runs the positive callback and any other type
 * runs the negative one. The callback is read from the dialog at click time, so one assigned after
 * the view is built still applies. A null callback makes the click do nothing.
 */
package app.template.dialog;

import android.view.View;

import gesture.ActionCallback;

public final class DialogButtonListener implements View.OnClickListener {

    private final int type;
    private final ConfirmDialogFragment dialog;

    public DialogButtonListener(ConfirmDialogFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActionCallback listener;
        switch (type) {
            case 0:
                listener = dialog.positiveCallback;
                if (listener != null) {
                    listener.onAction();
                }
                break;
            default:
                listener = dialog.negativeCallback;
                if (listener != null) {
                    listener.onAction();
                }
        }
    }
}
