/*
 * Gson fills this outer wrapper of an API response from its code, msg and data keys, with data
 * parsed as the payload type T.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回数据外层
 */
public class RequestResult<T> {
    //状态码 0 为成功, 1001 登录过期
    @SerializedName("code")
    private int code;
    //信息
    @SerializedName("msg")
    private String msg;
    //数据
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
