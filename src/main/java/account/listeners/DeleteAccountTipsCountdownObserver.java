/*
 * Drives the countdown label on the deletion tips screen from an Rx stream of elapsed counts. Each
 * item disables subtitleView and shows the remaining count; completion sets the final text and
 * enables the view.
 */
package account.listeners;

import com.renbelor.aicamera.account.DeleteAccountTipsActivity;

import app.log.DebugLog;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DeleteAccountTipsCountdownObserver implements Observer {
	private final DeleteAccountTipsActivity activity;
	
	public DeleteAccountTipsCountdownObserver(DeleteAccountTipsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete() {
		DebugLog.log("DeleteAccountTipsActivity", "initData", "onComplete");
		this.activity.binding.subtitleView.setText(this.activity.getString(0x7F120027));
		this.activity.binding.subtitleView.setEnabled(true);
	}
	
	/**
	 * Errors are ignored, so a failed stream leaves subtitleView disabled with the last count
	 * still shown.
	 */
	@Override
	public void onError(Throwable error) {
	}
	
	@Override
	public void onNext(Object value) {
		// With elapsed 3 the label shows 10 - 3 = 7; an elapsed value above 10 would show a
		// negative number.
		Long elapsed = (Long) value;
		this.activity.binding.subtitleView.setEnabled(false);
		DeleteAccountTipsActivity activity = this.activity;
		// Counts down from ten seconds before the button becomes usable.
		activity.binding.subtitleView.setText(String.format(activity.getString(0x7F120026), String.valueOf(10L - elapsed.longValue())));
		DebugLog.log("DeleteAccountTipsActivity", "initData", "aLong", elapsed);
	}
	
	@Override
	public void onSubscribe(Disposable disposable) {
	}
}
