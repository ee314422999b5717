/*
 * Issues the screen-scan API calls. Each method builds signed parameters through BaseApiRequest
 * and starts an ApiManager posture call on the io scheduler, with results delivered on the Android
 * main thread. It returns a new MutableOutcomeLiveData at once, which the callbacks fill in later,
 * so callers observe it rather than read a value from it.
 */
package app.network.api;

import android.annotation.SuppressLint;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.List;

import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.callback2.ObservableHelper;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ScreenScanRequest extends BaseApiRequest {

    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData<List<ScreenScanItemModel>> fetchScreenScanItems() {
        MutableOutcomeLiveData<List<ScreenScanItemModel>> postureFindResultLiveData = new MutableOutcomeLiveData<>();
        RequestParams requestParams = buildDefaultRequest(null);
        // Only the fixed signed fields are sent. ListResultCallback kind 1 handles responses and
        // logs out on code 1001, while ResultCallback kind 11 posts error messages.
        ApiManager.getInstance().getPostureApi().getRecommendHistory(requestParams.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultCallback(this, postureFindResultLiveData, 1), new ResultCallback(postureFindResultLiveData, 11));
        return postureFindResultLiveData;
    }

    /** The scene labels the server sees in the picture (object_scan). */
    public MutableOutcomeLiveData<List<String>> scanObject(byte[] file) {
        MutableOutcomeLiveData<List<String>> liveData = new MutableOutcomeLiveData<>();
        ApiParameterList bodyParams = new ApiParameterList();
        // The key embeds quotes and a filename, and this whole string is also the key under which
        // the image's hash enters the signature.
        bodyParams.addParameter("image\"; filename=\"image.jpg\"", file);
        RequestParams requestParams = buildRequest(bodyParams, null);
        // ResultCallback kind 2 posts the label list on code 0 and the failure message otherwise.
        ObservableHelper.subscribe(liveData, 3, ApiManager.getInstance().getPostureApi().scanObject(requestParams.bodyParts, requestParams.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback(liveData, 2));
        return liveData;
    }

    @SuppressLint("CheckResult")
    public MutableOutcomeLiveData uploadScreenScan(byte[] file, List templateId, boolean isPuTu) {
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();

        RequestParams requestParams;
        {
            ApiParameterList bodyParams = new ApiParameterList();
            bodyParams.addParameter("image\"; filename=\"image.jpg\"", file);
            // template_ids is sent as a JSON part, and background_line and goutu as "false"/"true"
            // text. The signature keys sort as background_line, build_brand, build_model,
            // git_commit_id, goutu, the image key, platform, secret_key, session_id if present,
            // t0, template_ids, version_name.
            bodyParams.addParameter("template_ids", templateId);
            bodyParams.addParameter("background_line", false);
            bodyParams.addParameter("goutu", isPuTu);
            requestParams = buildRequest(bodyParams, null);
        }

        ObservableHelper.subscribe(liveData, 5, ApiManager.getInstance().getPostureApi().getPosture(requestParams.bodyParts, requestParams.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback(liveData, 4));
        return liveData;
    }
}
