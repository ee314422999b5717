/*
 * Handles clicks on the deletion screen. Action 0 closes it. Any other action calls
 * profileRepository.queryStatus() and observes the result with DeleteAccountCallback, which moves
 * to the main camera screen on success.
 */
package account.listeners;

import android.view.View;

import com.renbelor.aicamera.account.DeleteAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
	private final int action;
	private final DeleteAccountActivity activity;
	
	public DeleteAccountClickListener(DeleteAccountActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(this.action) {
			case 0: {
				DeleteAccountActivity activity = this.activity;
				int defaultValue = DeleteAccountActivity.DEFAULT_VALUE;
				activity.finish();
				return;
			}
			default: {
				DeleteAccountActivity activity = this.activity;
				activity.viewModel.profileRepository.queryStatus().observe(activity, new DeleteAccountCallback(activity, 0));
			}
		}
	}
}
