/*
 * Handles successful responses for template library requests and reports the outcome to the
 * caller's MutableOutcomeLiveData, using the owning TemplateLibFiltrateRequest to test for the
 * session-expired code. On an expired session, kind 0 logs out and posts an empty result, kind 1
 * logs out and also posts a failure, and kinds 2, 3 and default log out and post nothing. Code 0
 * posts the data, except for the default kind, which posts a new TemplateSearchDeleteHistory
 * instead.
 */
package app.network.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.template.TemplateFavorite;
import com.renbelor.network.bean.template.search.TemplateSearchDeleteHistory;

import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.RotationUtils;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class TemplateFavoriteCallback implements Consumer {
    public final int kind;
    /**
     * The request is used only for isSessionExpired. It must be non-null, since each branch calls
     * Objects.requireNonNull on it before reading the code.
     */
    public final TemplateLibFiltrateRequest request;
    public final MutableOutcomeLiveData view;

    public TemplateFavoriteCallback(TemplateLibFiltrateRequest request, MutableOutcomeLiveData view, int observerNumber) {
        this.kind = observerNumber;
        this.request = request;
        this.view = view;
    }

        @Override
        public final void accept(Object result) {
                // A kind other than 0 to 3 falls to default and expects a RequestResult of String;
                // a mismatched type throws ClassCastException.
                switch (kind) {
                    case 0: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<TemplateLibContentResult> requestResult = (RequestResult<TemplateLibContentResult>) result;
                        Objects.requireNonNull(request);
                        TemplateLibContentResult data;
                        if (requestResult.getCode() == 0) {
                            data = requestResult.getData();
                        } else {
                            // On an expired session, kind 0 logs out and still posts an empty
                            // TemplateLibContentResult. Other failures post the message and break
                            // before postSuccess.
                            if (!request.isSessionExpired(requestResult)) {
                                view.postFailure("请求失败");
                                break;
                            }
                            RotationUtils.logout(ApiManager.getInstance().context);
                            // Observers receive a default-constructed TemplateLibContentResult, so
                            // they still get an event after the session has ended.
                            data = new TemplateLibContentResult();
                        }
                        view.postSuccess(data);
                        break;
                    }
                    case 1: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<TemplateFavorite> requestResult = (RequestResult<TemplateFavorite>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            // Kind 1 is the only kind that both logs out and posts a failure, so
                            // observers see the fixed failure text after a 1001 code as well.
                            if (request.isSessionExpired(requestResult)) {
                                RotationUtils.logout(ApiManager.getInstance().context);
                            }
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 2: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<TemplateFavorite> requestResult = (RequestResult<TemplateFavorite>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else if (request.isSessionExpired(requestResult)) {
                            // Here the logout is the only effect, and view gets no outcome for
                            // this response.
                            RotationUtils.logout(ApiManager.getInstance().context);
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 3: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 3 expects a list of TemplateFavorite and posts that list on code 0.
                        RequestResult<List<TemplateFavorite>> requestResult = (RequestResult<List<TemplateFavorite>>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else if (request.isSessionExpired(requestResult)) {
                            RotationUtils.logout(ApiManager.getInstance().context);
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    default: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<String> requestResult = (RequestResult<String>) result;
                        Objects.requireNonNull(request);
                        if (requestResult.getCode() == 0) {
                            // The String data in the response is ignored, and success is reported
                            // as a TemplateSearchDeleteHistory with deleteSuccess set to true.
                            TemplateSearchDeleteHistory result2 = new TemplateSearchDeleteHistory();
                            result2.setDeleteSuccess(true);
                            view.postSuccess(result2);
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
