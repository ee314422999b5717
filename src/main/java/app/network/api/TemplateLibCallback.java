/*
 * A Consumer for template library responses in which kind 0 is the success handler and every other
 * kind is an error handler. Kind 0 posts TemplateLibContentResult data on code 0 and the fixed
 * failure text otherwise, with no session check. Kinds 1 to 4 and default post the Throwable's
 * message.
 */
package app.network.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;

import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class TemplateLibCallback implements Consumer {
    public final int kind;
    public final MutableOutcomeLiveData view;

    public TemplateLibCallback(MutableOutcomeLiveData view, int observerNumber) {
        this.kind = observerNumber;
        this.view = view;
    }

        @Override
        public final void accept(Object result) {
                switch (kind) {
                    case 0: {
                        MutableOutcomeLiveData view = this.view;
                        RequestResult<TemplateLibContentResult> requestResult = (RequestResult<TemplateLibContentResult>) result;
                        // Code 1001 is not treated specially here, so an expired session shows the
                        // same failure text and causes no logout.
                        if (requestResult.getCode() == 0) {
                            view.postSuccess(requestResult.getData());
                        } else {
                            view.postFailure("请求失败");
                        }
                        break;
                    }
                    case 1: {
                        // Kinds 1 to 4 and default all behave alike, and a null message from
                        // getMessage is posted as null.
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 2: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 3: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    case 4: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                    default: {
                        this.view.postFailure(((Throwable) result).getMessage());
                        break;
                    }
                }
        }

}
