/*
 * Holds one labeled tab of a template detail reply as two strings, read from tab and title.
 */
package com.renbelor.network.bean.template;

import com.google.gson.annotations.SerializedName;

/**
 * 标签 label 的内容
 */
public class TemplateDetailLabelResult {
    /**
     * Null when the key is absent; no default is set.
     */
    @SerializedName("tab")
    private String tab;
    @SerializedName("title")
    private String title;

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
