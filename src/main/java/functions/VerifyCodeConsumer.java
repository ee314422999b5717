package functions;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.login.PhoneLoginResult;

import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the phone login response: the server code and message are copied into the result (a null
 * payload becomes an empty one) and it is posted as a success, so the screen can tell a wrong code
 * (1003) or an expired one (1004) from a login. A result without its own session id keeps the one
 * the code was sent under.
 */
public final class VerifyCodeConsumer implements Consumer<RequestResult<PhoneLoginResult>> {
    public final String sessionId;
    public final MutableOutcomeLiveData<PhoneLoginResult> liveData;

    public VerifyCodeConsumer(String sessionId, MutableOutcomeLiveData<PhoneLoginResult> liveData) {
        this.sessionId = sessionId;
        this.liveData = liveData;
    }

    @Override
    public void accept(RequestResult<PhoneLoginResult> result) {
        PhoneLoginResult loginResult = result.getData();
        if (loginResult == null) {
            loginResult = new PhoneLoginResult();
        }
        loginResult.setLoginStatus(result.getCode());
        loginResult.setErrorMessage(result.getMsg());
        if (loginResult.getSessionId() == null || loginResult.getSessionId().isEmpty()) {
            loginResult.setSessionId(sessionId);
        }
        liveData.postSuccess(loginResult);
    }
}
