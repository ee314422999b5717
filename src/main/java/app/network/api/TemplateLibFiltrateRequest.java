/*
 * Fetches the template library filter tabs. The request carries only the fixed signed fields from
 * BaseApiRequest and runs getTabs on the io scheduler, delivering the list to the returned
 * MutableOutcomeLiveData on the main thread.
 */
package app.network.api;

import android.annotation.SuppressLint;

import com.renbelor.network.bean.TemplateLibFiltrateResult;

import java.util.List;

import api.RequestParams;
import app.api.ApiManager;
import app.callback2.ObservableHelper;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @desc：模型列表过滤器请求
 */
public class TemplateLibFiltrateRequest extends BaseApiRequest {
    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData<List<TemplateLibFiltrateResult>> fetchTemplateLibFiltrate() {
        MutableOutcomeLiveData<List<TemplateLibFiltrateResult>> liveData = new MutableOutcomeLiveData<>();
        RequestParams requestParams = buildDefaultRequest(null);
        // ResultCallback kind 13 posts the list on code 0 and the fixed failure text for any other
        // code, including 1001.
        ObservableHelper.subscribe(liveData, 14, ApiManager.getInstance().getTemplateApi().getTabs(requestParams.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback(liveData, 13));
        return liveData;
    }
}
