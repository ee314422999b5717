/*
 * Handles clicks on the account management screen: action 0 closes it, and any other action opens
 * DeleteAccountTipsActivity, the first step toward DeleteAccountActivity and the deletion request.
 */
package account.listeners;

import android.content.Intent;
import android.view.View;

import com.renbelor.aicamera.account.DeleteAccountTipsActivity;
import com.renbelor.aicamera.account.ManagerAccountActivity;

import java.util.Objects;

public final class ManagerAccountClickListener implements View.OnClickListener {
	private final int action;
	private final ManagerAccountActivity activity;
	
	public ManagerAccountClickListener(ManagerAccountActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(this.action) {
			case 0: {
				ManagerAccountActivity activity = this.activity;
				int defaultValue = ManagerAccountActivity.DEFAULT_VALUE;
				activity.finish();
				return;
			}
			default: {
				ManagerAccountActivity activity = this.activity;
				int defaultValue = ManagerAccountActivity.DEFAULT_VALUE;
				Objects.requireNonNull(activity);
				// The management screen stays in the back stack beneath the tips screen.
				activity.startActivity(new Intent(activity, DeleteAccountTipsActivity.class));
			}
		}
	}
}
