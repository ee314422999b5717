package functions;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.login.QQLoginResult;

import app.model3.BaseInfo;

/**
 * Maps the QQ login response to the session id (key) and whether the account is registered (active).
 */
public final class QqLoginMapper implements Function<QQLoginResult, BaseInfo> {
    public static final QqLoginMapper INSTANCE = new QqLoginMapper();

    @Override
    public BaseInfo apply(QQLoginResult result) {
        BaseInfo info = new BaseInfo();
        info.key = result.getSessionId();
        info.active = result.isRegistered();
        return info;
    }
}
