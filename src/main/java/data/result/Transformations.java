/*
 * Derives a LiveData of mapped outcomes from a source through MappingObserver; MediatorLiveData
 * observes the source only while the result has active observers.
 */
package data.result;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;

public class Transformations {
	
	public static <X, Y> MediatorLiveData<Outcome<Y>> map(
			final MutableOutcomeLiveData<X> outcome,
			final Function<X, Y> mapper) {
		final MediatorLiveData<Outcome<Y>> result = new MediatorLiveData<>();
		result.addSource(outcome, new MappingObserver(mapper, result, 0));
		
		return result;
	}
}
