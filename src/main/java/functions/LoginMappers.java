package functions;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.login.PhoneLoginResult;
import com.renbelor.network.bean.login.WechatLoginResult;

import app.model3.NamedFlag;
import app.model3.StateInfo;

/**
 * Maps the login responses to what the login screens read. WECHAT_LOGIN gives the session id and
 * whether the account is registered; VERIFY_CODE gives the login status (the server code), the
 * session id and whether the account is registered.
 */
public final class LoginMappers implements Function {
    public static final LoginMappers WECHAT_LOGIN = new LoginMappers(0);
    public static final LoginMappers VERIFY_CODE = new LoginMappers(1);

    public final int kind;

    public LoginMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                WechatLoginResult result = (WechatLoginResult) input;
                NamedFlag flag = new NamedFlag();
                flag.id = result.getSessionId();
                flag.checked = result.isRegistered();
                return flag;
            }
            default: {
                PhoneLoginResult result = (PhoneLoginResult) input;
                StateInfo state = new StateInfo();
                state.level = result.getLoginStatus();
                state.title = result.getSessionId();
                state.enabled = result.isRegistered();
                return state;
            }
        }
    }
}
