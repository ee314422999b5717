/*
 * Handles RequestResult emissions for template and account requests, posting outcomes to a
 * MutableOutcomeLiveData and flagging session expiry. The integer type chosen at construction
 * decides which bean the data is cast to, or which bean gets a success flag set. Every branch
 * takes the same three-way path: code 0 posts success; otherwise the repository's isSessionExpired
 * chooses between marking the session expired through RotationUtils and posting a fixed failure
 * message. Unlike ResponseHandler, each branch here expects a RequestResult and never a Throwable.
 */
package app.network.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.TemplateLibContentResult;
import com.renbelor.network.bean.account.DeleteTemplateResult;
import com.renbelor.network.bean.account.FeedbackResult;
import com.renbelor.network.bean.account.GetUserInfoResult;
import com.renbelor.network.bean.account.UploadCustomTemplateResult;

import java.util.List;
import java.util.Objects;

import app.api.ApiManager;
import app.callback2.RotationUtils;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

public final class TemplateResponseHandler implements Consumer {

    /**
     * Branches exist for 0 to 6; any other value runs the default, which behaves exactly like type
     * 6.
     */
    public final int type;
    /**
     * Used only for isSessionExpired, but checked for null before the code is read, so a null
     * repository makes every accept call throw NullPointerException.
     */
    public final TemplateRepository repository;
    /**
     * Receives a success or a failure; nothing is posted to it when the session has expired.
     */
    public final MutableOutcomeLiveData view;

    @Override
    public final void accept(Object t) {
        switch (this.type) {
            case 0: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                // Fails fast on a null repository even when the code is 0 and the repository would
                // not be consulted.
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    view.postSuccess((GetUserInfoResult) result.getData());
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 1: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    // Raw List cast, so element types are checked only when the observer reads
                    // them.
                    view.postSuccess((List) result.getData());
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 2: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    UploadCustomTemplateResult uploadResult = (UploadCustomTemplateResult) result.getData();
                    // Null data becomes an empty bean, so the upload flag can always be set to
                    // true before posting.
                    if (uploadResult == null) {
                        uploadResult = new UploadCustomTemplateResult();
                    }

                    uploadResult.setUploadStatus(true);
                    view.postSuccess(uploadResult);
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 3: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    // Same pattern as the upload branch: a missing payload becomes an empty bean
                    // with the feedback flag set.
                    FeedbackResult feedbackResult = (FeedbackResult) result.getData();
                    if (feedbackResult == null) {
                        feedbackResult = new FeedbackResult();
                    }

                    feedbackResult.setFeedbackStatus(true);
                    view.postSuccess(feedbackResult);
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 4: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    // Handled exactly like type 0.
                    view.postSuccess((GetUserInfoResult) result.getData());
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 5: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    // The payload is posted as a TemplateLibContentResult; a null payload is
                    // posted as null.
                    view.postSuccess((TemplateLibContentResult) result.getData());
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            case 6: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    DeleteTemplateResult deleteResult = (DeleteTemplateResult) result.getData();
                    // A missing payload becomes an empty bean, so a successful delete always
                    // reaches the observer with status true.
                    if (deleteResult == null) {
                        deleteResult = new DeleteTemplateResult();
                    }

                    deleteResult.setStatus(true);
                    view.postSuccess(deleteResult);
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
                break;
            }
            // Identical to type 6, so any unrecognised type is treated as a delete result.
            default: {
                BaseApiRequest repo = this.repository;
                MutableOutcomeLiveData view = this.view;
                RequestResult result = (RequestResult) t;
                Objects.requireNonNull(repo);
                if (result.getCode() == 0) {
                    DeleteTemplateResult deleteResult = (DeleteTemplateResult) result.getData();
                    if (deleteResult == null) {
                        deleteResult = new DeleteTemplateResult();
                    }

                    deleteResult.setStatus(true);
                    view.postSuccess(deleteResult);
                } else if (repo.isSessionExpired(result)) {
                    RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
                } else {
                    view.postFailure("请求失败");
                }
            }
        }

    }

    /**
     * Parameter order (repository, view, type) differs from the field declaration order.
     */
    public TemplateResponseHandler(TemplateRepository repository, MutableOutcomeLiveData view, int type) {
        this.type = type;
        this.repository = repository;
        this.view = view;
    }

}
