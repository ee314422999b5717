/*
 * Handles the result of the account setup request. onChanged hands the outcome a success handler
 * and an error handler, both instances of this class. Success saves any returned user, stops
 * loading, shows a toast, posts a LoginSuccessEvent on the default EventBus and closes the screen.
 * Failure stops loading and shows a two-button dialog: its confirm button submits again through
 * InitAccountDialogListener, and its cancel button only hides the dialog.
 */
package account.listeners;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.account.InitAccountActivity;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.model3.FaceRecord;
import data.result.Outcome;

import dialog.DialogBuilder;
import events.LoginSuccessEvent;
import storage.TokenStore;
import user.AccountResponse;
import user.UserInfo;

import java.util.Objects;

// Serves as the observer of the result and as its success and error callback.
public final class InitAccountCallback implements Observer, EventListener2, ErrorCallback {
	private final InitAccountActivity activity;
	
	public InitAccountCallback(InitAccountActivity activity, int action) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object result) {
		InitAccountActivity activity = this.activity;
		AccountResponse response = (AccountResponse) result;
		int defaultValue = InitAccountActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		UserInfo user = response.user;
		if (user != null) {
			TokenStore.saveUser(user);
		}
		// Loading stops on both paths, before the toast here and before the dialog in onError.
		activity.stopLoading();
		activity.showToast("\u4fee\u6539\u6210\u529f");
		// The login-success event (which closes the login screen) goes out only after the user has been saved, so keep the save above
		// this line.
		org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
		activity.finish();
	}
	
	@Override
	public final void onError(Throwable error, String message) {
		InitAccountActivity activity = this.activity;
		int defaultValue = InitAccountActivity.DEFAULT_VALUE;
		activity.stopLoading();
		// The FaceRecord configures the dialog for DialogBuilder.create: name and label carry two
		// literal texts, path and uri resource strings, and size is 2.
		FaceRecord record = new FaceRecord();
		record.name = "取消";
		record.label = "重新获取";
		record.path = activity.getString(0x7F120037);
		record.uri = activity.getString(0x7F120036);
		record.size = 2;
		DialogBuilder dialog = DialogBuilder.create(record);
		dialog.confirmListener = new InitAccountDialogListener(activity, dialog, 0);
		dialog.cancelListener = new InitAccountDialogListener(activity, dialog, 1);
		activity.showDialog(dialog);
	}
	
	@Override
	public final void onChanged(Object value) {
		Outcome outcome = (Outcome) value;
		InitAccountActivity activity = this.activity;
		int defaultValue = InitAccountActivity.DEFAULT_VALUE;
		Objects.requireNonNull(activity);
		outcome.onSuccess(new InitAccountCallback(activity, 1));
		outcome.onError(new InitAccountCallback(activity, 2));
	}
}
