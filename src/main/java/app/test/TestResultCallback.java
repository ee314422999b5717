/*
 * Observes a Boolean outcome and shows a toast for it. onChanged passes new instances to the
 * outcome's success and error hooks, which show the success or the failure toast. The Boolean
 * value does not choose the message, and a cancelled outcome shows nothing.
 */
package app.test;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import com.renbelor.aicamera.test.TestActivity;
import data.result.Outcome;

public final class TestResultCallback implements Observer, EventListener2, ErrorCallback {
	
	public final TestActivity activity;
	
	public TestResultCallback(TestActivity activity, int type) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object o) {
		TestActivity activity = this.activity;
		final Boolean v = (Boolean) o;
		activity.showToast("清除用户数据成功");
	}
	
	@Override
	public void onError(Throwable error, String message) {
		TestActivity activity = this.activity;
		activity.showToast("清除用户数据失败");
	}
	
	@Override
	public void onChanged(final Object o) {
		TestActivity activity = this.activity;
		final Outcome<Boolean> outcome = (Outcome<Boolean>) o;
		outcome.onSuccess(new TestResultCallback(activity, 1));
		outcome.onError(new TestResultCallback(activity, 2));
	}
}
