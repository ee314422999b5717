/*
 * Payload of the session check: loginStatus is false until set, so only an explicit true means
 * logged in.
 */
package com.renbelor.network.bean.login;

/**
 * 检查登录状态 返回数据
 */
public class SessionIdLoginResult {
    //是否登录 ---- true 为已登录
    private boolean loginStatus;

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}
