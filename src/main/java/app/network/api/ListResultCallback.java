/*
 * Acts as an RxJava success Consumer that turns a RequestResult response into an outcome on the
 * given MutableOutcomeLiveData, with kind choosing one of three handlers. Code 0 posts the data
 * or, for the default kind, Boolean.TRUE. On other codes, kind 1 and the default kind use the
 * request's isSessionExpired to log out instead of posting.
 */
package app.network.api;

import com.renbelor.network.bean.RequestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.RotationUtils;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class ListResultCallback implements Consumer {

    /**
     * kind selects the handler: 0, 1, or any other value for the default branch. ScreenScanRequest
     * uses 1.
     */
    public final int kind;
    public final ScreenScanRequest request;
    public final MutableOutcomeLiveData view;

    public ListResultCallback(ScreenScanRequest request, MutableOutcomeLiveData view, int observerNumber) {
        this.kind = observerNumber;
        this.request = request;
        this.view = view;
    }

        @Override
        public final void accept(Object result) {
                switch (kind) {
                    // Kind 0 never posts a failure: any non-zero code, expired or not, posts a new
                    // empty ArrayList as success.
                    case 0: {
                        BaseApiRequest request = this.request;
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        // This throws NullPointerException if the callback was built with a null
                        // request, before any outcome is posted.
                        Objects.requireNonNull(request);
                        view.postSuccess(requestResult.getCode() == 0 ? requestResult.getData() : request.isSessionExpired(requestResult) ? new ArrayList<>() : new ArrayList<>());
                        break;
                    }
                    case 1: {
                        BaseApiRequest request = this.request;
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else if (request.isSessionExpired(requestResult)) {
                            // On code 1001 the user is logged out and nothing is posted to view,
                            // so its observers get no outcome for this request.
                            RotationUtils.logout(ApiManager.getInstance().context, true);
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    default: {
                        BaseApiRequest request = this.request;
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<String> requestResult = (RequestResult<String>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            String s = requestResult.getData();
                            // The default kind reports success as Boolean.TRUE rather than the
                            // string data in the response.
                            view.postSuccess(Boolean.TRUE);
                        } else if (request.isSessionExpired(requestResult)) {
                            RotationUtils.logout(ApiManager.getInstance().context);
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                }
        }

}
