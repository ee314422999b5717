/*
 * Handles clicks on the deletion tips screen by the action number fixed at construction: 1 opens
 * DeleteAccountActivity on top of it, while 0 and every other number close it.
 */
package account.listeners;

import android.content.Intent;
import android.view.View;

import com.renbelor.aicamera.account.DeleteAccountActivity;
import com.renbelor.aicamera.account.DeleteAccountTipsActivity;

import java.util.Objects;

public final class DeleteAccountTipsClickListener implements View.OnClickListener {
	private final int action;
	private final DeleteAccountTipsActivity activity;
	
	public DeleteAccountTipsClickListener(DeleteAccountTipsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(this.action) {
			case 0: {
				DeleteAccountTipsActivity activity = this.activity;
				int defaultValue = DeleteAccountTipsActivity.DEFAULT_VALUE;
				activity.finish();
				return;
			}
			case 1: {
				DeleteAccountTipsActivity activity = this.activity;
				int defaultValue = DeleteAccountTipsActivity.DEFAULT_VALUE;
				Objects.requireNonNull(activity);
				// The tips screen is not finished here, so leaving the deletion screen returns to
				// it.
				activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
				return;
			}
			default: {
				DeleteAccountTipsActivity activity = this.activity;
				int defaultValue = DeleteAccountTipsActivity.DEFAULT_VALUE;
				activity.finish();
			}
		}
	}
}
