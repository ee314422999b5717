/*
 * Holds the WeChat login reply: the session token read from session_id and whether the account is
 * registered, which is false when that key is absent.
 */
package com.renbelor.network.bean.login;

import com.google.gson.annotations.SerializedName;

/**
 * 使用微信 登录 返回数据
 */
public class WechatLoginResult {

    //验证码错误
    public static final int VERIFY_CODE_ERROR = 1002;

    //用户登录 token
    @SerializedName("session_id")
    private String sessionId;
    //是否已注册
    @SerializedName("registered")
    private boolean registered;

    /**
     * Null if session_id was missing from the reply.
     */
    public String getSessionId() {
        return sessionId;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
