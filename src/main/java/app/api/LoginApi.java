package app.api;

import com.renbelor.network.bean.RequestResult;
import com.renbelor.network.bean.login.LoginOutResult;
import com.renbelor.network.bean.login.PhoneLoginResult;
import com.renbelor.network.bean.login.QQLoginResult;
import com.renbelor.network.bean.login.SendVerifyCodeResult;
import com.renbelor.network.bean.login.SessionIdLoginResult;
import com.renbelor.network.bean.login.WechatLoginResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * 登录相关
 */
public interface LoginApi {
    /**
     * 微信登录
     */
    @Multipart
    @POST("AICamera/user/login_wx")
    Observable<RequestResult<WechatLoginResult>> loginWithWechat(@PartMap Map<String, RequestBody> map,
                                                          @HeaderMap Map<String, String> headers);

    /**
     * QQ登录
     */
    @Multipart
    @POST("AICamera/user/login_qq")
    Observable<RequestResult<QQLoginResult>> loginWithQq(@PartMap Map<String, RequestBody> map,
                                                  @HeaderMap Map<String, String> headers);

    /**
     * 检查登录状态
     */
    @POST("AICamera/user/check_login")
    Observable<RequestResult<SessionIdLoginResult>> checkLogin(@HeaderMap Map<String, String> headers);

    /**
     * 手机号登录
     */
    @Multipart
    @POST("AICamera/user/login")
    Observable<RequestResult<PhoneLoginResult>> loginWithPhone(@PartMap Map<String, RequestBody> map,
                                                        @HeaderMap Map<String, String> headers);

    /**
     * 发送登录验证码
     */
    @Multipart
    @POST("AICamera/user/sendVerifyCode")
    Observable<RequestResult<SendVerifyCodeResult>> sendVerifyCode(@PartMap Map<String, RequestBody> map,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * 退出登录
     */
    @Multipart
    @POST("AICamera/user/login_out")
    Observable<RequestResult<LoginOutResult>> logout(@PartMap Map<String, RequestBody> map,
                                              @HeaderMap Map<String, String> headers);
}
