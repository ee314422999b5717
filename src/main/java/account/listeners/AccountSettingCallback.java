/*
 * Finishes the logout flow on the settings screen. onChanged gets the mapped logout outcome and
 * gives it one success handler and one error handler, both new instances of this class. Either
 * handler clears the stored login session and then calls the activity's logout(), so the local
 * sign-out happens whether the server request succeeded or not.
 */
package account.listeners;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.account.AccountSettingActivity;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.model3.LogoutResponse;
import data.result.Outcome;

import prefs.PreferenceStore;

import java.util.Objects;

// Serves as the observer of the logout result and as its success and error callback.
public final class AccountSettingCallback implements Observer, EventListener2, ErrorCallback {
	private final AccountSettingActivity activity;
	
	public AccountSettingCallback(AccountSettingActivity activity, int action) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object result) {
		AccountSettingActivity activity = this.activity;
		LogoutResponse response = (LogoutResponse) result;
		int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		PreferenceStore.put("aimc_sp_login_session", null);
		activity.logout();
	}
	
	@Override
	public final void onError(Throwable error, String message) {
		AccountSettingActivity activity = this.activity;
		int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		// Same two steps as onSuccess, and neither the error nor the message is read, so a failed
		// request still leaves no stored session.
		PreferenceStore.put("aimc_sp_login_session", null);
		activity.logout();
	}
	
	@Override
	public final void onChanged(Object value) {
		Outcome outcome = (Outcome) value;
		AccountSettingActivity activity = this.activity;
		int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		outcome.onSuccess(new AccountSettingCallback(activity, 1));
		outcome.onError(new AccountSettingCallback(activity, 2));
	}
}
