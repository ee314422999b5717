package com.renbelor.network.bean;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

/**
 * Template library tab result
 */
public class TemplateLibTabResult {
    @SerializedName("title")
    private String name;
    /**
     * This is the same tabs key as in TemplateLibFiltrateResult, but it is held as JsonArray rather than
     * a string list.
     */
    @SerializedName("tabs")
    private JsonArray tabs;

    public String getName() {
        return name;
    }

    public JsonArray getTabs() {
        return tabs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabs(JsonArray tabs) {
        this.tabs = tabs;
    }
}
