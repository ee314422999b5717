/*
 * Subscribes an Observable with the given success handler and a ResponseHandler that reports
 * errors into the supplied live data with the given code.
 */
package account.listeners;

import app.network.api.ResponseHandler;
import app.network.api.TemplateResponseHandler;
import data.result.MutableOutcomeLiveData;

public final class SubscribeUtils {

    public static void subscribeWithError(
            MutableOutcomeLiveData liveData,
            int errorCode,
            io.reactivex.rxjava3.core.Observable subscriber,
            TemplateResponseHandler onNextHandler) {

        ResponseHandler onErrorHandler = new ResponseHandler(liveData, errorCode);

        subscriber.subscribe(onNextHandler, onErrorHandler);

    }
}
