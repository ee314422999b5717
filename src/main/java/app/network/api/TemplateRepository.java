/*
 * Fetches scan item models for a list of template ids. fetchScanItems puts the ids under the
 * template_ids parameter, builds a request with body and string parts, and calls the user API's
 * getCustomTemplateInfo on the IO scheduler, observing on the main thread. TemplateResponseHandler
 * type 1 then posts the list on code 0, marks the session expired, or posts a failure.
 */
package app.network.api;

import android.annotation.SuppressLint;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.List;

import account.listeners.SubscribeUtils;
import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import data.result.MutableOutcomeLiveData;

public class TemplateRepository extends BaseApiRequest {
    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData<List<ScreenScanItemModel>> fetchScanItems(List<Long> idList) {
        final MutableOutcomeLiveData<List<ScreenScanItemModel>> result = new MutableOutcomeLiveData<>();
        ApiParameterList parameterList = new ApiParameterList();
        // The id list is passed whole as one parameter value, with no check here for an empty or
        // null list.
        parameterList.addParameter("template_ids", idList);
        RequestParams params = buildRequest(parameterList, null);

        SubscribeUtils.subscribeWithError(
                result,
                3,
                ApiManager.getInstance().getUserApi().getCustomTemplateInfo(params.bodyParts, params.stringParts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new TemplateResponseHandler(this, result, 1)
        );
        return result;
    }
}
