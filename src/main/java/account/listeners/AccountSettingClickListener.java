/*
 * Dispatches clicks on the account settings screen by the action number given at construction. 0
 * closes the screen and 1 asks for logout confirmation. 2, 3 and 5 open the edit and account
 * management screens and the feedback screen, and any other number opens the about screen. 4 opens
 * the help page in MainWebViewActivity, choosing the night or day path from the system night mode.
 * The dialog does not sign out by itself: its confirm button goes through
 * AccountSettingDialogListener, which sends the request and hands the result to
 * AccountSettingCallback.
 */
package account.listeners;

import android.app.UiModeManager;
import android.content.Intent;
import android.view.View;

import com.renbelor.aicamera.account.AboutUsActivity;
import com.renbelor.aicamera.account.AccountSettingActivity;
import com.renbelor.aicamera.account.EditAccountActivity;
import com.renbelor.aicamera.account.FeedbackActivity;
import com.renbelor.aicamera.account.ManagerAccountActivity;
import app.model3.FaceRecord;
import com.renbelor.aicamera.main.MainWebViewActivity;

import dialog.DialogBuilder;

import java.util.Objects;

public final class AccountSettingClickListener implements View.OnClickListener {
	private final int action;
	private final AccountSettingActivity activity;
	
	public AccountSettingClickListener(AccountSettingActivity activity, int action) {
		super();
		this.action = action;
		// The switch has only a default branch, so activity is assigned for every action number.
		switch(action) {
			default: {
				this.activity = activity;
				break;
			}
		}
	}
	
	@Override
	public final void onClick(View view) {
		AccountSettingActivity settingActivity;
		Intent intent;
		switch(this.action) {
			case 0: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				settingActivity.finish();
				return;
			}
			case 1: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				Objects.requireNonNull(settingActivity);
				// FaceRecord serves as the dialog's configuration, which DialogBuilder.create
				// reads: name and label carry two literal texts, uri a resource string, and size
				// is 2.
				FaceRecord record = new FaceRecord();
				record.name = "取消";
				record.label = "退出";
				record.uri = settingActivity.getString(0x7F12004D);
				record.size = 2;
				DialogBuilder dialog = DialogBuilder.create(record);
				// Listener 0 hides the dialog and sends the logout request; listener 1 only hides
				// it.
				dialog.confirmListener = new AccountSettingDialogListener(settingActivity, dialog, 0);
				dialog.cancelListener = new AccountSettingDialogListener(settingActivity, dialog, 1);
				settingActivity.showDialog(dialog);
				return;
			}
			case 2: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				Objects.requireNonNull(settingActivity);
				intent = new Intent(settingActivity, EditAccountActivity.class);
				settingActivity.startActivity(intent);
				return;
			}
			case 3: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				Objects.requireNonNull(settingActivity);
				intent = new Intent(settingActivity, ManagerAccountActivity.class);
				settingActivity.startActivity(intent);
				return;
			}
			case 4: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				int night = ((UiModeManager) settingActivity.getSystemService("uimode")).getNightMode();
				// Only the mode value 2 selects the night path; any other value selects the day
				// path.
				night = night == 2 ? 1 : 0;
				settingActivity.startActivity(MainWebViewActivity.newIntent(settingActivity, settingActivity.getString(0x7F12004F), night != 0 ? "aipaiapp/v1.4/Help/night/" : "aipaiapp/v1.4/Help/day/", 0x73));
				return;
			}
			case 5: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				Objects.requireNonNull(settingActivity);
				intent = new Intent(settingActivity, FeedbackActivity.class);
				settingActivity.startActivity(intent);
				return;
			}
			default: {
				settingActivity = this.activity;
				int defaultValue = AccountSettingActivity.DEFAULT_VALUE;
				Objects.requireNonNull(settingActivity);
				intent = new Intent(settingActivity, AboutUsActivity.class);
				settingActivity.startActivity(intent);
				return;
			}
		}
	}
}
