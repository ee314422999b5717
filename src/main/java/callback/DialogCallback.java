package callback;

import gesture.ActionCallback;

/**
 * Button callback of the confirm dialog (app.template.dialog.ConfirmDialogFragment), whose
 * positive and negative callbacks are ActionCallbacks.
 */
public interface DialogCallback extends ActionCallback {
}
