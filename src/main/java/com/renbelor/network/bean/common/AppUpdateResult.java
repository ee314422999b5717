/*
 * Holds the app update check reply: a code compared against the class constants, an APK download
 * address and text to show. Gson fills url and showText from the keys url and text.
 */
package com.renbelor.network.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新 返回数据
 */
public class AppUpdateResult {
    //1021 强制更新 1022 建议更新
    public static final int UPDATE_FORCED = 1021,UPDATE_SUGGEST = 1022;
    //等同于成功
    public static final int UPDATE_OK = 0;

    //更新码
    private int updateCode;
    //APK 下载地址
    @SerializedName("url")
    private String url;
    //提示文本
    @SerializedName("text")
    private String showText;

    public String getShowText() {
        return showText;
    }

    /**
     * Returns the raw code; it is 0 when the reply has no matching key, which reads the same as
     * UPDATE_OK.
     */
    public int getUpdateCode() {
        return updateCode;
    }

    public String getUrl() {
        return url;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
