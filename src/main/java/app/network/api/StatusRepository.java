/*
 * Runs one common-API request and exposes its outcome as a Boolean MutableOutcomeLiveData.
 * queryStatus builds default parameters, subscribes on the IO scheduler and delivers on the main
 * thread. ResponseHandler type 16 then posts true on code 0, or a failure message otherwise.
 */
package app.network.api;

import android.annotation.SuppressLint;

import api.RequestParams;
import app.api.ApiManager;
import app.list.SubscribeHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import data.result.MutableOutcomeLiveData;

public class StatusRepository extends BaseApiRequest {
    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData<Boolean> queryStatus() {
        final MutableOutcomeLiveData<Boolean> result = new MutableOutcomeLiveData<>();
        RequestParams params = buildDefaultRequest(null);

        SubscribeHelper.subscribe(
                result,
                17,
                ApiManager.getInstance().getCommonApi().deleteUser(params.stringParts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new ResponseHandler(result, 16)
        );
        // Returned while still empty; because the request runs on the IO scheduler, the outcome is
        // posted later on the main thread.
        return result;
    }
}
