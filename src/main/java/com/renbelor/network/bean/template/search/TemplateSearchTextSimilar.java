/*
 * Payload of a search hint: the text from search_similar_text plus relatedCount, which has no
 * SerializedName and so maps by its field name.
 */
package com.renbelor.network.bean.template.search;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索提示 返回数据
 */
public class TemplateSearchTextSimilar {
    //提示文本
    @SerializedName("search_similar_text")
    private String searchSimilarText;

    private long relatedCount;

    public String getSearchSimilarText() {
        return searchSimilarText;
    }

    public long getRelatedCount() {
        return relatedCount;
    }
}
