package com.renbelor.network.bean;

import json.JsonName;

import java.util.List;

/**
 * Template library filtrate result
 */

public class TemplateLibFiltrateResult {
    /**
     * Reads the same keys as TemplateLibTabResult, but here tabs is held as a list of strings.
     */
    @JsonName("title")
    private String name;
    @JsonName("tabs")
    private List<String> tabs;

    public String getName() {
        return name;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }
}
