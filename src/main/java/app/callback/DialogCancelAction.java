package app.callback;

import app.camera.flow.QuickTakeFragment;
import dialog.DialogBuilder;
import gesture.ActionCallback;

/**
 * Negative action of the permission dialog: the fragment dismisses the dialog.
 */
public final class DialogCancelAction implements ActionCallback {
    public final QuickTakeFragment fragment;
    public final DialogBuilder dialog;

    public DialogCancelAction(QuickTakeFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        fragment.dispatchAction(dialog);
    }
}
