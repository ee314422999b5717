/*
 * Payload carrying the feedback instructions as one HTML string, read from the text key.
 */
package com.renbelor.network.bean.account;

import com.google.gson.annotations.SerializedName;

/**
 * 反馈说明 返回数据
 */
public class GetFeedInfo {
    //说明文本 (html)
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
