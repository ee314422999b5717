package com.renbelor.network.bean.login;

/**
 * 退出登录 返回数据
 */
public class LoginOutResult {
}
