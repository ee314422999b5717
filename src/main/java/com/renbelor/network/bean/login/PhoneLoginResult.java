/*
 * Holds the reply to a phone verification-code login: a login status checked against
 * VERIFY_CODE_ERROR and VERIFY_CODE_EXPIRE, a registration flag, the session token and an error
 * message. Gson maps loginStatus, registered and sessionId from snake_case keys; errorMessage has
 * no annotation and is matched by its field name.
 */
package com.renbelor.network.bean.login;

import com.google.gson.annotations.SerializedName;

/**
 * 手机验证码 登录 返回数据
 */
public class PhoneLoginResult {

    //验证码错误 / 验证码过期
    public static final int VERIFY_CODE_ERROR = 1003,VERIFY_CODE_EXPIRE = 1004;

    //错误信息
    private String errorMessage;
    //登录状态
    @SerializedName("login_status")
    private int loginStatus;
    //是否已注册
    @SerializedName("registered")
    private boolean registered;
    //用户登录 token
    @SerializedName("session_id")
    private String sessionId;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * Null when the reply omits session_id.
     */
    public String getSessionId() {
        return sessionId;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
