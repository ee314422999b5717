/*
 * Turns RxJava emissions into outcomes posted on a MutableOutcomeLiveData, with one Consumer class
 * serving many request kinds through an integer type fixed at construction. Each accept call
 * switches on that type. Result branches read a RequestResult and post success when its code is 0,
 * or a fixed failure message otherwise. Error branches read a Throwable and post either an error
 * that carries the throwable or a plain failure with its message. A few result branches always
 * post success and fold the server code into the posted bean instead. The caller must pair each
 * type with a stream that emits the matching object.
 */
package app.network.api;

import com.renbelor.network.bean.AiGuideResult;
import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.account.GetFeedInfo;
import com.renbelor.network.bean.common.AppUpdateResult;
import com.renbelor.network.bean.common.CommonResult;
import com.renbelor.network.bean.login.QQLoginResult;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import com.renbelor.network.bean.login.SessionIdLoginResult;
import com.renbelor.network.bean.login.WechatLoginResult;

import java.util.List;

import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResponseHandler implements Consumer {

    /**
     * Selects the switch branch in accept. Numbers 0 to 28 have their own branches; any other
     * number falls to the default, which treats the input as a Throwable.
     */
    public final int type;
    /**
     * Receives the outcome; every branch makes exactly one post call on it.
     */
    public final MutableOutcomeLiveData view;

    @Override
    public final void accept(Object t) {
        // Each branch casts its input only at runtime, so handing a RequestResult to a Throwable
        // branch, or the reverse, makes accept throw ClassCastException.
        switch (this.type) {
            case 0: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                // Code 0 is the only success code; for any other code the server data is dropped
                // and the fixed failure message is posted in its place.
                if (result.getCode() == 0) {
                    view.postSuccess((GetFeedInfo) result.getData());
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 1: {
                Throwable error = (Throwable) t;
                // getMessage may return null and is passed on as is, while the throwable itself is
                // kept for the observer.
                this.view.postError(error, error.getMessage());
                break;
            }
            case 2:
                // Unlike the postError branches, only the message reaches the observer here and
                // the throwable is dropped.
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 3: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 4: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 5:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 6:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 7: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 8: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 9: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 10: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    view.postSuccess((AiGuideResult) result.getData());
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 11: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 12: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                // Success is posted whatever the code, and the code is copied into the bean for
                // the observer to judge: a result with code 3 yields a bean whose updateCode is 3.
                AppUpdateResult updateResult = (AppUpdateResult) result.getData();
                // A missing payload becomes an empty bean, so setUpdateCode always has a target
                // and the observer never receives null.
                if (updateResult == null) {
                    updateResult = new AppUpdateResult();
                }

                updateResult.setUpdateCode(result.getCode());
                view.postSuccess(updateResult);
                break;
            }
            case 13: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 14: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    // Raw List cast: element types are not checked here, so a mismatch only shows
                    // up when the observer reads the elements.
                    view.postSuccess((List) result.getData());
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 15: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 16: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    // Only a true flag is posted; any data carried by the result is ignored.
                    view.postSuccess(true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 17: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 18: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 19: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    CommonResult commonResult = (CommonResult) result.getData();
                    // Null data becomes a fresh CommonResult, so the status flag can always be set
                    // before posting.
                    if (commonResult == null) {
                        commonResult = new CommonResult();
                    }

                    commonResult.setStatus(true);
                    view.postSuccess(commonResult);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 20: {
                Throwable error = (Throwable) t;
                this.view.postError(error, error.getMessage());
                break;
            }
            case 21: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    view.postSuccess((WechatLoginResult) result.getData());
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 22:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 23: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                if (result.getCode() == 0) {
                    view.postSuccess((QQLoginResult) result.getData());
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 24:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 25: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                // Non-zero codes still post success, as an empty bean whose loginStatus is false.
                // Observers must check that flag rather than wait for a failure post.
                boolean loggedIn = true;
                SessionIdLoginResult loginResult;
                if (result.getCode() == 0) {
                    loginResult = (SessionIdLoginResult) result.getData();
                    // On code 0 with no payload, an empty bean is still posted with loginStatus
                    // true.
                    if (loginResult == null) {
                        loginResult = new SessionIdLoginResult();
                    }
                } else {
                    loginResult = new SessionIdLoginResult();
                    loggedIn = false;
                }

                loginResult.setLoginStatus(loggedIn);
                view.postSuccess(loginResult);
                break;
            }
            case 26:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            case 27: {
                RequestResult result = (RequestResult) t;
                MutableOutcomeLiveData view = this.view;
                // Every code posts success. The code becomes sendVerifyStatus and the server
                // message becomes errorMessage, so a rejected send reaches the observer as data,
                // not as a failure.
                SendVerifyCodeResult verifyResult = (SendVerifyCodeResult) result.getData();
                if (verifyResult == null) {
                    verifyResult = new SendVerifyCodeResult();
                }

                verifyResult.setSendVerifyStatus(result.getCode());
                verifyResult.setErrorMessage(result.getMsg());
                view.postSuccess(verifyResult);
                break;
            }
            case 28:
                this.view.postFailure(((Throwable) t).getMessage());
                break;
            default:
                // Any type outside 0 to 28 lands here and expects a Throwable.
                this.view.postFailure(((Throwable) t).getMessage());
                break;
        }

    }

    /**
     * Parameter order (view, type) is the reverse of the field declaration order.
     */
    public ResponseHandler(MutableOutcomeLiveData view, int type) {
        this.type = type;
        this.view = view;
    }

}
