package app.callback2;

import com.renbelor.network.bean.RequestResult;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import app.api.ApiManager;
import app.network.api.BaseApiRequest;
import data.result.MutableOutcomeLiveData;

/**
 * Posts the data of a RequestResult on code 0. A session-expired result sets the global flag and
 * posts nothing; any other code posts the fixed failure message.
 */
public final class ResultConsumer implements Consumer {

    public final BaseApiRequest repository;
    public final MutableOutcomeLiveData view;

    public ResultConsumer(BaseApiRequest repository, MutableOutcomeLiveData view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public final void accept(Object t) {
        RequestResult result = (RequestResult) t;
        Objects.requireNonNull(repository);
        if (result.getCode() == 0) {
            view.postSuccess(result.getData());
        } else if (repository.isSessionExpired(result)) {
            RotationUtils.setSessionExpired(ApiManager.getInstance().context, true);
        } else {
            view.postFailure("请求失败");
        }
    }
}
