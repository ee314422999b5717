/*
 * Keeps the activity and dialog from construction, and when the action fires, asks that activity
 * to hide that same dialog, adding no logic of its own.
 */
package app.callback2;

import com.renbelor.aicamera.main.MainCameraActivity;

import dialog.DialogBuilder;
import gesture.ActionCallback;

/**
 * Cancel button of the upgrade dialog (MainCameraObserver): closes the dialog.
 */
public final class DialogDismissListener implements ActionCallback {
    public final MainCameraActivity activity;
    public final DialogBuilder dialog;

    public DialogDismissListener(MainCameraActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The dialog is passed back so the activity knows which one to close.
        activity.hideDialog(dialog);
    }
}
