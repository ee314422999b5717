/*
 * Runs a button of the confirm dialog that showExitConfirm builds. Both kinds first pass the
 * dialog to the fragment's dispatchAction. Kind 0, the positive button, stops there, while any
 * other kind, the negative button, then also calls showSecondaryPanel.
 */
package app.camera.ui;

import callback.DialogCallback;
import app.template.dialog.ConfirmDialogFragment;

/**
 * Callback for the buttons of the {@link ConfirmDialogFragment}
 * shown by {@link MainActionBarFragment}.
 */
public final class ConfirmRunnable implements DialogCallback {
    public final int kind;
    public final MainActionBarFragment fragment;
    public final ConfirmDialogFragment confirmDialog;

    public ConfirmRunnable(MainActionBarFragment fragment,
                           ConfirmDialogFragment confirmDialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0:
                fragment.dispatchAction(confirmDialog);
                break;
            default:
                fragment.dispatchAction(confirmDialog);
                // Only the negative path goes on to apply the aspect ratio, the same step
                // showExitConfirm takes when nothing is pending.
                fragment.showSecondaryPanel();
        }
    }
}
