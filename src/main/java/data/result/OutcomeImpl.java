/*
 * Holds one result and calls whichever hook matches its state, ignoring the others.
 */
package data.result;

import androidx.lifecycle.MutableLiveData;

import app.callback.ErrorCallback;
import app.callback.EventListener2;

public class OutcomeImpl<T> implements Outcome<T> {
	
	// 1 = success, 2 = error, 3 = cancelled
	public int state;
	public T value;
	public Throwable error;
	public String message;
	
	public OutcomeImpl() {
	}
	
	@Override
	public Outcome<T> onCancelled(final ErrorForwarder forwarder) {
		if (state == 3) {
			MutableLiveData target = forwarder.target;
			OutcomeImpl outcome = new OutcomeImpl<>();
			outcome.state = 3;
			outcome.message = message;
			// Cancellation is written directly to the forwarder's target as a new state-3 outcome
			// with the message, not through its onError, so observers see it as cancelled rather
			// than failed.
			target.setValue(outcome);
		}
		return this;
	}
	
	@Override
	public Outcome<T> onError(final ErrorCallback callback) {
		if (state == 2)
			callback.onError(error, message);
		return this;
	}
	
	@Override
	public Outcome<T> onSuccess(final EventListener2<T> listener) {
		if (state == 1)
			listener.onSuccess(value);
		return this;
	}
}
