package app.callback2;

import io.reactivex.rxjava3.core.Observable;

import app.network.api.ResultCallback;
import data.result.MutableOutcomeLiveData;

public final class ObservableHelper {
    /**
     * Results go to handler, and errors go to a ResultCallback that reports them into result
     * under flag.
     */
    public static void subscribe(MutableOutcomeLiveData result,
                                 int flag,
                                 Observable source,
                                 ResultCallback handler) {
        source.subscribe(handler, new ResultCallback(result, flag));
    }
}
