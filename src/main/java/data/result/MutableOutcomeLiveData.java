/*
 * LiveData of outcomes with helpers that build a success or error OutcomeImpl and post it from any
 * thread.
 */
package data.result;

import androidx.lifecycle.LiveData;

public class MutableOutcomeLiveData<T> extends LiveData<Outcome<T>> {
	
	public MutableOutcomeLiveData() {
		super();
	}
	
	public void postFailure(String message) {
		// postFailure leaves error null; only postError carries a throwable.
		OutcomeImpl<T> outcome = new OutcomeImpl<>();
		outcome.state = 2;
		outcome.message = message;
		
		// postValue delivers on the main thread, and if several posts arrive before delivery, only
		// the last one reaches observers.
		super.postValue(outcome);
	}
	
	public void postError(final Throwable error, final String message) {
		OutcomeImpl<T> outcome = new OutcomeImpl<>();
		outcome.state = 2;
		outcome.error = error;
		outcome.message = message;
		super.postValue(outcome);
	}
	
	public void postSuccess(final T value) {
		OutcomeImpl<T> outcome = new OutcomeImpl<>();
		outcome.state = 1;
		outcome.value = value;
		
		super.postValue(outcome);
	}
}
