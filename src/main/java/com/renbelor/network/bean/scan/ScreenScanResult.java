/*
 * Holds one tab entry of a screen scan reply: an int id and its text, with the key text mapped to
 * tabText.
 */
package com.renbelor.network.bean.scan;

import com.google.gson.annotations.SerializedName;

/**
 * 屏幕 扫描 接口
 */
public class ScreenScanResult {
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String tabText;

    public int getId() {
        return id;
    }

    /**
     * Null when text is absent.
     */
    public String getTabText() {
        return tabText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
}
