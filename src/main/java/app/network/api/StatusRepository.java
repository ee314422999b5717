package app.network.api;

import android.annotation.SuppressLint;

import api.RequestParams;
import app.api.ApiManager;
import app.list.SubscribeHelper;
import app.scheduler.MainScheduler;
import app.scheduler.SchedulerRef;
import data.result.MutableOutcomeLiveData;

public class StatusRepository extends BaseApiRequest {
    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData<Boolean> queryStatus() {
        final MutableOutcomeLiveData<Boolean> result = new MutableOutcomeLiveData<>();
        RequestParams params = buildDefaultRequest(null);

        SubscribeHelper.subscribe(
                result,
                17,
                ApiManager.getInstance().getCommonApi().getStatus(params.stringParts)
                        .subscribeOn(SchedulerRef.IO_SCHEDULER)
                        .observeOn(MainScheduler.get()),
                new ResponseHandler(result, 16)
        );
        return result;
    }
}
