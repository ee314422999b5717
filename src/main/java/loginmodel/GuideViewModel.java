package loginmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.callback2.CallbackAdapter;
import app.model3.FlagHolder;
import app.model3.ResultInfo;
import app.network.api.ResponseHandler;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import data.result.MutableOutcomeLiveData;
import data.result.Outcome;
import data.result.Transformations;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Session, verification-code and user requests. Each call feeds a new MutableOutcomeLiveData,
 * subscribed on IO and observed on the main thread.
 */
public class GuideViewModel extends AndroidViewModel {
    public TemplateRepository apiRequest = new TemplateRepository();

    public GuideViewModel(Application application) {
        super(application);
    }

    /**
     * Asks the server whether the session token is still signed in. The outcome's FlagHolder
     * holds false when it is not; ResponseHandler 25 never posts a failure for a server code.
     */
    public LiveData<Outcome<FlagHolder>> checkToken(String token) {
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiParameterList strings = new ApiParameterList();
        strings.addParameter("session_id", token);
        RequestParams request = apiRequest.buildRequest(null, strings);
        ApiManager.getInstance().getLoginApi().checkLogin(request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(liveData, 25), new ResponseHandler(liveData, 26));
        // Mode 5 maps SessionIdLoginResult to FlagHolder.
        return Transformations.map(liveData, new CallbackAdapter(5));
    }

    /**
     * Sends an SMS code to phone. The ResultInfo carries the SMS session id (text), the server
     * code (count) and its message (detail).
     */
    public LiveData<Outcome<ResultInfo>> requestCode(String phone) {
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        ApiParameterList body = new ApiParameterList();
        body.addParameter("phone", phone);
        RequestParams request = apiRequest.buildRequest(body, null);
        ApiManager.getInstance().getLoginApi().sendVerifyCode(request.bodyParts, request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(liveData, 27), new ResponseHandler(liveData, 28));
        // Mode 6 maps SendVerifyCodeResult to ResultInfo.
        return Transformations.map(liveData, new CallbackAdapter(6));
    }

    /**
     * Loads the signed-in user's info (GetUserInfoResult); the session header names the user.
     */
    public LiveData<Outcome> loadUser(String uid) {
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        RequestParams request = apiRequest.buildRequest(null, null);
        ApiManager.getInstance().getUserApi().getUserInfo(request.stringParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateResponseHandler(apiRequest, liveData, 0), new ResponseHandler(liveData, 7));
        return liveData;
    }
}
