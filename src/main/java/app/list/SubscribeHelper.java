/*
 * Subscribes an Observable with the given handler for emitted items. Errors go to a new
 * ResponseHandler bound to the result LiveData and flag.
 */
package app.list;

import io.reactivex.rxjava3.core.Observable;

import app.network.api.ResponseHandler;
import data.result.MutableOutcomeLiveData;

public final class SubscribeHelper {
    public static void subscribe(MutableOutcomeLiveData result,
                                 int flag,
                                 Observable source,
                                 ResponseHandler handler) {
        source.subscribe(handler, new ResponseHandler(result, flag));
    }
}
