/*
 * Acts on the retry dialog shown after a failed account setup: action 0 hides the dialog and calls
 * submit() on the activity again, and any other action only hides it.
 */
package account.listeners;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.account.InitAccountActivity;
import gesture.ActionCallback;

import dialog.DialogBuilder;

public final class InitAccountDialogListener implements ActionCallback {
	private final int action;
	private final InitAccountActivity activity;
	private final DialogBuilder dialog;
	
	public InitAccountDialogListener(InitAccountActivity activity, DialogBuilder dialog, int action) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onAction() {
		switch(this.action) {
			case 0: {
				InitAccountActivity activity = this.activity;
				DialogBuilder dialog = this.dialog;
				int defaultValue = InitAccountActivity.DEFAULT_VALUE;
				// Hiding first means that a second failure reaches InitAccountCallback.onError
				// with no earlier dialog still showing, and onError then opens a new one.
				activity.hideDialog(dialog);
				activity.submit();
				return;
			}
			default: {
				AppBaseActivity baseActivity = this.activity;
				DialogBuilder dialog = this.dialog;
				int defaultValue = InitAccountActivity.DEFAULT_VALUE;
				baseActivity.hideDialog(dialog);
			}
		}
	}
}
