/*
 * Handles clicks on the about screen, and the action number fixed at construction picks the
 * branch: 0 closes the screen, 1 to 3 open a web page in MainWebViewActivity whose path follows
 * the system night mode, 4 counts quick taps to show a hidden layout, and any other number opens
 * TestActivity. Only branch 4 keeps state. It keeps that state in the activity's own fields, so
 * every listener built for the same activity shares one tap count.
 */
package account.listeners;

import android.app.UiModeManager;
import android.content.Intent;
import android.view.View;

import com.renbelor.aicamera.account.AboutUsActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.test.TestActivity;

import app.screen.ViewBindingAdapters;

import java.util.Calendar;
import java.util.Objects;

public final class AboutUsClickListener implements View.OnClickListener {
	private final int action;
	private final AboutUsActivity activity;
	
	public AboutUsClickListener(AboutUsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(this.action) {
			case 0: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				activity.finish();
				return;
			}
			case 1: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				int night = ((UiModeManager) activity.getSystemService("uimode")).getNightMode();
				// Turns the mode into a flag: the value 2 gives 1 and the night path, and any
				// other value gives 0 and the day path.
				night = night == 2 ? 1 : 0;
				activity.startActivity(MainWebViewActivity.newIntent(activity, activity.getString(0x7F12008E), night != 0 ? "aipaiapp/v1.4/UserAgreement/night/" : "aipaiapp/v1.4/UserAgreement/day/", 50));
				return;
			}
			case 2: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				int night = ((UiModeManager) activity.getSystemService("uimode")).getNightMode();
				night = night == 2 ? 1 : 0;
				activity.startActivity(MainWebViewActivity.newIntent(activity, activity.getString(0x7F12008D), night != 0 ? "aipaiapp/v1.4/UserPrivacy/night/" : "aipaiapp/v1.4/UserPrivacy/day/", 50));
				return;
			}
			case 3: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				int night = ((UiModeManager) activity.getSystemService("uimode")).getNightMode();
				night = night == 2 ? 1 : 0;
				activity.startActivity(MainWebViewActivity.newIntent(activity, activity.getString(0x7F12001E), night != 0 ? "aipaiapp/v1.4/Version/night/" : "aipaiapp/v1.4/Version/day/", 50));
				return;
			}
			case 4: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				Objects.requireNonNull(activity);
				// Seven taps less than a second apart reveal the test entry.
				long now = Calendar.getInstance().getTimeInMillis();
				// Worked trace: a slow tap resets the count to 0, and each later tap within 1000
				// ms adds one. The layout therefore appears on the eighth tap when all seven gaps
				// before it are under a second, and further quick taps set it visible again.
				if(now - activity.lastClickTime < 1000) {
					++activity.clickCount;
					if(activity.clickCount >= 7) {
						ViewBindingAdapters.setVisible(activity.binding.layoutTop, true);
					}
				}
				else {
					activity.clickCount = 0;
				}
				
				// Stored on every tap, slow or fast, so each gap is measured from the tap just
				// before it rather than from the start of the run.
				activity.lastClickTime = now;
				return;
			}
			default: {
				AboutUsActivity activity = this.activity;
				int defaultValue = AboutUsActivity.DEFAULT_VALUE;
				Objects.requireNonNull(activity);
				Intent intent = new Intent(activity, TestActivity.class);
				intent.setFlags(0x10008000);
				activity.startActivity(intent);
			}
		}
	}
}
