/*
 * Callback view of a result: each hook runs only for its matching state and returns the outcome
 * for chaining.
 */
package data.result;

import app.callback.ErrorCallback;
import app.callback.EventListener2;

public interface Outcome<T> {
	
	Outcome<T> onCancelled(final ErrorForwarder forwarder);
	
	Outcome<T> onError(final ErrorCallback callback);
	
	Outcome<T> onSuccess(final EventListener2<T> listener);
}
