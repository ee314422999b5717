/*
 * One listener class serves several buttons of the test screen, chosen by actionId. Id 0 saves a
 * base URL and reinitialises ApiManager, 1 and 2 open other test screens, 3 clears Glide's memory
 * cache and schedules a task, and any other id observes a status query whose result shows a toast.
 */
package app.test;

import app.api.ApiManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.test.CameraShotTestActivity;
import com.renbelor.aicamera.test.TestActivity;
import com.bumptech.glide.Glide;

import java.util.Timer;

import app.screen.Settings2;
import prefs.PreferenceStore;
import app.callback2.DispatchTask;
import tools.RunnableTimerTask;

public final class TestClickListener implements View.OnClickListener {
	
	public final int actionId;
	public final TestActivity activity;
	
	public TestClickListener(TestActivity activity, int actionId) {
		this.actionId = actionId;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (actionId) {
			case 0: {
				TestActivity activity = this.activity;
				// Settings2.dismissed is reset before the screen closes.
				Settings2.dismissed = false;
				final String s = activity.binding.inputField.getText().toString();
				// Blank input keeps whatever URL is already stored, and ApiManager is still
				// reinitialised.
				if (!TextUtils.isEmpty(s)) {
					PreferenceStore.putString("aimc_sp_base_url", s);
				}
				ApiManager.getInstance().init(activity); // reads aimc_sp_base_url back: the next request goes there
				// Disabling the button prevents a second save while the activity is finishing.
				activity.binding.saveButton.setEnabled(false);
				activity.finish();
				return;
			}
			case 1: {
				TestActivity activity = this.activity;
				activity.startActivity(new Intent(activity, CameraShotTestActivity.class));
				// Finishing here replaces the test screen, whereas case 2 leaves it on the back
				// stack.
				activity.finish();
				return;
			}
			case 2: {
				TestActivity activity = this.activity;
				activity.startActivity(new Intent(activity, AIMCTemplateLibActivity.class));
				return;
			}
			case 3: {
				TestActivity activity = this.activity;
				// Glide.clearMemory must run on the main thread, where onClick runs; the
				// DispatchTask then runs on the Timer's own thread after 1 ms.
				Glide glide = Glide.get(activity);
				glide.clearMemory();
				DispatchTask dispatchTask = new DispatchTask(activity);
				new Timer().schedule(new RunnableTimerTask(dispatchTask), 1L);
				return;
			}
			default: {
				TestActivity activity = this.activity;
				// Each click adds another observer bound to the activity's lifecycle.
				activity.viewModel.settings.queryStatus().observe(activity, new TestResultCallback(activity, 0));
				return;
			}
		}
	}
}
