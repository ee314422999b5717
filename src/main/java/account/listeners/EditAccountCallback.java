/*
 * Handles the profile update result on the edit screen. onChanged passes the outcome a success
 * handler and an error handler, both instances of this class. Success shows a toast, stores the
 * returned user if there is one and closes the screen. Failure only shows a toast, so the entered
 * values stay in place for another try.
 */
package account.listeners;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.account.EditAccountActivity;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import data.result.Outcome;

import storage.TokenStore;
import user.AccountResponse;
import user.UserInfo;

import java.util.Objects;

// Serves as the observer of the update result and as its success and error callback.
public final class EditAccountCallback implements Observer, EventListener2, ErrorCallback {
	private final EditAccountActivity activity;
	
	public EditAccountCallback(EditAccountActivity activity, int action) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object result) {
		EditAccountActivity activity = this.activity;
		AccountResponse response = (AccountResponse) result;
		int defaultValue = EditAccountActivity.DEFAULT_VALUE;
		activity.showToast("修改成功");
		UserInfo user = response.user;
		// A response without a user still closes the screen, and the stored user stays as it was.
		if(user != null) {
			TokenStore.saveUser(user);
		}
		
		activity.finish();
	}
	
	@Override
	public final void onError(Throwable error, String message) {
		AppBaseActivity activity = this.activity;
		int defaultValue = EditAccountActivity.DEFAULT_VALUE;
		activity.showToast("提交失败");
	}
	
	@Override
	public final void onChanged(Object value) {
		Outcome outcome = (Outcome) value;
		EditAccountActivity activity = this.activity;
		int defaultValue = EditAccountActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		outcome.onSuccess(new EditAccountCallback(activity, 1));
		outcome.onError(new EditAccountCallback(activity, 2));
	}
}
