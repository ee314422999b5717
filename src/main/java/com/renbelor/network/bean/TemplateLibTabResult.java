package com.renbelor.network.bean;

import com.google.gson.e_2;

import json.JsonName;

/**
 * Template library tab result
 */
public class TemplateLibTabResult {
    @JsonName("title")
    private String name;
    /**
     * This is the same tabs key as in TemplateLibFiltrateResult, but it is held as e_2 rather than
     * a string list.
     */
    @JsonName("tabs")
    private e_2 tabs;

    public String getName() {
        return name;
    }

    public e_2 getTabs() {
        return tabs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabs(e_2 tabs) {
        this.tabs = tabs;
    }
}
