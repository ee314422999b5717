/*
 * Gson mapping for one filter group: a name read from the "title" key and its tabs as a list of
 * strings.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Template library filtrate result
 */

public class TemplateLibFiltrateResult {
    /**
     * The field is called name but binds to the JSON key "title".
     */
    @SerializedName("title")
    private String name;
    @SerializedName("tabs")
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
