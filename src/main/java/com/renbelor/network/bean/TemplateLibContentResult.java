/*
 * Gson mapping for one page of template library content. It holds two lists of
 * TemplateLibContentItemResult, for related and main templates, matching lists of Long ids, a next
 * index and a similarity flag. Absent keys leave the lists null, the index 0 and the flag false.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * template library content result
 */
public class TemplateLibContentResult {
    /**
     * Both lists use the same item type; only the JSON key tells them apart.
     */
    @SerializedName("relate_list")
    private List<TemplateLibContentItemResult> templateLibRelatedItems;
    @SerializedName("template_list")
    private List<TemplateLibContentItemResult> templateLibContentItems;
    /**
     * A missing "next_index" reads as 0, the same as an explicit 0.
     */
    @SerializedName("next_index")
    private int nextIndex;
    /**
     * Ids are boxed Long values, so an element can be null if the JSON holds null there.
     */
    @SerializedName("relate_ids")
    private List<Long> relateIds;
    @SerializedName("template_ids")
    private List<Long> templateIds;
    @SerializedName("similar")
    private boolean similar;

    public int getNextIndex() {
        return nextIndex;
    }

    public List<Long> getRelateIds() {
        return relateIds;
    }

    public List<Long> getTemplateIds() {
        return templateIds;
    }

    public List<TemplateLibContentItemResult> getTemplateLibContentItems() {
        return templateLibContentItems;
    }

    public List<TemplateLibContentItemResult> getTemplateLibRelatedItems() {
        return templateLibRelatedItems;
    }

    public boolean isSimilar() {
        return similar;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setRelateIds(List<Long> relateIds) {
        this.relateIds = relateIds;
    }

    public void setSimilar(boolean similar) {
        this.similar = similar;
    }

    public void setTemplateIds(List<Long> templateIds) {
        this.templateIds = templateIds;
    }

    public void setTemplateLibContentItems(List<TemplateLibContentItemResult> templateLibContentItems) {
        this.templateLibContentItems = templateLibContentItems;
    }

    public void setTemplateLibRelatedItems(List<TemplateLibContentItemResult> templateLibRelatedItems) {
        this.templateLibRelatedItems = templateLibRelatedItems;
    }
}
