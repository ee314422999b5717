/*
 * A single RxJava Consumer class that serves as either a success or an error handler, depending on
 * kind. Result kinds cast the argument to RequestResult, then post its data on code 0 and a fixed
 * failure text otherwise. Error kinds cast the argument to Throwable and post its message as the
 * failure. ScreenScanRequest pairs ListResultCallback with kind 11 as the error consumer and
 * passes result kinds 2 and 4 to ObservableHelper.subscribe.
 */
package app.network.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.login.LoginOutResult;
import com.renbelor.network.bean.scan.ScreenScanModel;
import com.renbelor.network.bean.template.TemplateDetailResult;
import com.renbelor.network.bean.template.search.TemplateSearchRecent;

import java.util.ArrayList;
import java.util.List;

import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResultCallback implements Consumer {
    /**
     * kind fixes the argument type: kinds 0, 2, 4, 6, 9, 13, 15, 17, 19, 21, 23, 25 and 27 expect
     * a RequestResult, while kind 8 and every other value expect a Throwable. Passing the wrong
     * kind throws ClassCastException inside accept.
     */
    public final int kind;
    public final MutableOutcomeLiveData view;

    /**
     * The switch has only a default branch, so view is assigned for every kind and kind has no
     * effect on construction.
     */
    public ResultCallback(MutableOutcomeLiveData view, int observerNumber) {
        this.kind = observerNumber;
        switch (kind) {
            default: {
                this.view = view;
                break;
            }
        }
    }

        @Override
        public final void accept(Object result) {
                switch (kind) {
                    case 0: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<LoginOutResult> requestResult = (RequestResult<LoginOutResult>) result;
                        // Kind 0 accepts code 1003 as well as 0, so a 1003 response posts its
                        // LoginOutResult data as success.
                        if (requestResult.getCode() == 0 || requestResult.getCode() == 1003) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 1: {
                        // Throwable.getMessage can return null, in which case null is passed to
                        // postFailure; the same holds for every error kind below.
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 2: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        // No result kind checks isSessionExpired. Code 1001 gets the same fixed
                        // failure text as any other non-zero code, and no logout happens here.
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 3: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 4: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 4 is the uploadScreenScan handler; kind 9 below behaves
                        // identically.
                        RequestResult<ScreenScanModel> requestResult = (RequestResult<ScreenScanModel>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 5: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 6: {
                        MutableOutcomeLiveData view = this.view;
                        // Kinds 6, 13, 15, 19, 25 and 27 all behave like kind 2; they are separate
                        // numbers with the same behavior.
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 7: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    // Kind 8 swallows the error: the Throwable is cast but its message is ignored,
                    // and an empty list is posted as success, so observers see no data rather than
                    // a failure.
                    case 8: {
                        MutableOutcomeLiveData view = this.view;
                        Throwable throwable = (Throwable) result;
                        view.postSuccess(new ArrayList<>());
                        break;
                    }
                    case 9: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<ScreenScanModel> requestResult = (RequestResult<ScreenScanModel>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 10: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    // Kind 11 is the error consumer for fetchScreenScanItems, so network errors
                    // there arrive as failures, while code 1001 there logs out without posting.
                    case 11: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 12: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 13: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 13 serves fetchTemplateLibFiltrate and posts the tab list on code
                        // 0.
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 14: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 15: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 16: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 17: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 17 posts one TemplateDetailResult rather than a list.
                        RequestResult<TemplateDetailResult> requestResult = (RequestResult<TemplateDetailResult>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 18: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 19: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 20: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 21: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 21 posts a TemplateLibContentResult, handling it the same way
                        // TemplateLibCallback kind 0 does.
                        RequestResult<TemplateLibContentResult> requestResult = (RequestResult<TemplateLibContentResult>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 22: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 23: {
                        MutableOutcomeLiveData view = this.view;
                        // Kind 23 casts to a single TemplateSearchRecent, not a list.
                        RequestResult<TemplateSearchRecent> requestResult = (RequestResult<TemplateSearchRecent>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 24: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 25: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 26: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 27: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<List> requestResult = (RequestResult<List>) result;
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 28: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    // Any kind outside 0 to 28 lands here and is treated as an error consumer, so
                    // a result object passed with such a kind fails the Throwable cast.
                    default: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                }
        }

}
