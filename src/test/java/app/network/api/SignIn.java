/*
 * Signs a phone in by calling LoginApi directly. It sends a verification code, reads the code the
 * backend recorded for that phone, then logs in with that code plus the session id from the send
 * step. It saves the resulting session id under the key the app reads. Both calls block on their
 * first emission.
 */
package app.network.api;

import app.api.ApiManager;
import api.ApiParameterList;
import api.RequestParams;
import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.login.PhoneLoginResult;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import prefs.PreferenceStore;
import server.BackendServer;

/** Signs a phone in through the app's LoginApi (send code, log in with the code the stand-in texted) and keeps the session as the app does. */
public final class SignIn {
    private SignIn() {}

    public static void phone(BackendServer server, String phone) {
        // The request object is used only for buildRequest, which turns parameter lists into the
        // body and string parts that LoginApi takes.
        TemplateLibFiltrateRequest request = new TemplateLibFiltrateRequest();
        ApiParameterList send = new ApiParameterList();
        send.addParameter("phone", phone);
        RequestParams p = request.buildRequest(send, null);
        RequestResult<SendVerifyCodeResult> sent =
                ApiManager.getInstance().getLoginApi().sendVerifyCode(p.bodyParts, p.stringParts).blockingFirst();
        ApiParameterList code = new ApiParameterList();
        code.addParameter("num", server.getBackend().lastSmsCode(phone));
        ApiParameterList extras = new ApiParameterList();
        // The session id goes in buildRequest's second list, apart from the code parameter.
        extras.addParameter("session_id", sent.getData().getSessionId());
        RequestParams q = request.buildRequest(code, extras);
        RequestResult<PhoneLoginResult> in =
                ApiManager.getInstance().getLoginApi().loginWithPhone(q.bodyParts, q.stringParts).blockingFirst();
        // This is the same key LoginApiTest.SESSION names, so the app's later requests pick up
        // this session.
        PreferenceStore.put("aimc_sp_login_session", in.getData().getSessionId());
    }
}
