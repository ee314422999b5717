/*
 * Holds the reply to a request for a verification code. num and sessionId come from the keys num
 * and session_id; errorMessage and sendVerifyStatus carry no annotation and are matched by field
 * name. The status is compared against the constants for repeat requests within seconds or within
 * an hour, and for a phone number from another country.
 */
package com.renbelor.network.bean.login;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码 返回数据
 */
public class SendVerifyCodeResult {

    //string “1002”:秒钟内多次获取验证码
    public static final int VERIFY_CODE_LIMIT_1_S = 1002,
            //string “1007”:一小时内多次获取验证码
            VERIFY_CODE_LIMIT_1_H = 1007,
            //"1013":其他国家的手机号
            VERIFY_CODE_PHONE_ILLEGAL = 1013;
    //验证码类型
    @SerializedName("num")
    private String num;
    //会话id
    @SerializedName("session_id")
    private String sessionId;

    //信息
    private String errorMessage;
    //状态码 参考类中的常量
    private int sendVerifyStatus;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNum() {
        return num;
    }

    /**
     * Returns 0 when the key is absent, which matches none of the constants.
     */
    public int getSendVerifyStatus() {
        return sendVerifyStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSendVerifyStatus(int sendVerifyStatus) {
        this.sendVerifyStatus = sendVerifyStatus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
