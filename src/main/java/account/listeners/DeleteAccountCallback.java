/*
 * Reacts to the account deletion result. onChanged gives the outcome a success handler and an
 * error handler, both built from this class. On success it starts MainCameraActivity; on error it
 * shows a resource toast and leaves the user on the deletion screen.
 */
package account.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.account.DeleteAccountActivity;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import data.result.Outcome;
import com.renbelor.aicamera.main.MainCameraActivity;

import java.util.Objects;

// Serves as the observer of the deletion result and as its success and error callback.
public final class DeleteAccountCallback implements Observer, EventListener2, ErrorCallback {
	private final DeleteAccountActivity activity;
	
	public DeleteAccountCallback(DeleteAccountActivity activity, int action) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object result) {
		DeleteAccountActivity activity = this.activity;
		// The cast throws for a result that is not a Boolean, but the Boolean's value is never
		// tested, so any success leads to the main screen.
		Boolean deleted = (Boolean) result;
		int defaultValue = DeleteAccountActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		Intent intent = new Intent(activity, MainCameraActivity.class);
		intent.setFlags(0x10008000);
		activity.startActivity(intent);
	}
	
	@Override
	public final void onError(Throwable error, String message) {
		DeleteAccountActivity activity = this.activity;
		int defaultValue = DeleteAccountActivity.DEFAULT_VALUE;
		activity.showToast(activity.getString(0x7F120044));
	}
	
	@Override
	public final void onChanged(Object value) {
		Outcome outcome = (Outcome) value;
		DeleteAccountActivity activity = this.activity;
		int defaultValue = DeleteAccountActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		outcome.onSuccess(new DeleteAccountCallback(activity, 1));
		outcome.onError(new DeleteAccountCallback(activity, 2));
	}
}
