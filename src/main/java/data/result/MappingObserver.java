/*
 * Observes source outcomes and republishes them on a MediatorLiveData. For each outcome, onChanged
 * registers new helpers: success runs the mapper and emits a state-1 outcome, error is forwarded
 * as state 2 with the same throwable and message, and cancellation arrives as state 3.
 */
package data.result;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.callback.EventListener2;

public final class MappingObserver implements Observer, EventListener2 {
	
	public final Function mapper;
	public final MediatorLiveData target;
	
	public MappingObserver(Function mapper, MediatorLiveData target, int type) {
		this.mapper = mapper;
		this.target = target;
	}
	
	@Override
	public void onSuccess(Object o) {
		Function mapper = this.mapper;
		MediatorLiveData liveData = this.target;
		OutcomeImpl outcomeImpl = new OutcomeImpl<>();
		outcomeImpl.state = 1;
		// The mapper runs only for successful outcomes, so error and cancelled outcomes carry no
		// mapped value.
		outcomeImpl.value = mapper.apply(o);
		liveData.setValue(outcomeImpl);
	}
	
	@Override
	public void onChanged(Object o) {
		Function mapper = this.mapper;
		MediatorLiveData liveData = this.target;
		Outcome outcome = (Outcome) o;
		outcome.onSuccess(new MappingObserver(mapper, liveData, 1));
		outcome.onError(new ErrorForwarder(liveData, 0));
		outcome.onCancelled(new ErrorForwarder(liveData, 1));
	}
}
