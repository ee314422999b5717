/*
 * Search page payload: two string lists, recent queries and popular words, each read from its
 * snake_case key; either stays null when its key is absent.
 */
package com.renbelor.network.bean.template.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索页 最近搜索和热门搜索 返回数据
 */
public class TemplateSearchRecent {
    //最近搜索
    @SerializedName("search_history")
    private List<String> searchHistory;
    //热门搜索
    @SerializedName("popular_words")
    private List<String> popularWords;

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    public List<String> getPopularWords() {
        return popularWords;
    }
}
