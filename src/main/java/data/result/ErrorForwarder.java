/*
 * Turns an error callback into a new state-2 outcome carrying the throwable and message, and sets
 * it on the target; setValue must be called on the main thread.
 */
package data.result;

import androidx.lifecycle.MediatorLiveData;

import app.callback.ErrorCallback;

public final class ErrorForwarder implements ErrorCallback {
	
	public final MediatorLiveData target;
	
	public ErrorForwarder(MediatorLiveData target, int type) {
		this.target = target;
	}
	
	@Override
	public void onError(Throwable error, String message) {
		MediatorLiveData liveData = this.target;
		OutcomeImpl outcome = new OutcomeImpl<>();
		outcome.state = 2;
		outcome.error = error;
		outcome.message = message;
		liveData.setValue(outcome);
	}
}
