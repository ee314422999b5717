package mapping;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.login.LoginOutResult;

import app.model3.LogoutResponse;

/**
 * Maps request results to what the screens read.
 */
public final class ResultMappers {
    /**
     * A logout result maps to an empty LogoutResponse.
     */
    public static final Function<LoginOutResult, LogoutResponse> LOGOUT_RESULT = result -> new LogoutResponse();
}
