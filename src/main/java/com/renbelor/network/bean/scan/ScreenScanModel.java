/*
 * Holds the recommendation page reply: the composition line image from img_line and two lists of
 * ScreenScanItemModel, read from recommend_list and similar_list. Either list is null when its key
 * is absent and empty when the reply sends an empty array.
 */
package com.renbelor.network.bean.scan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐页 数据
 * */
public class ScreenScanModel {

    //构图线 图
    @SerializedName("img_line")
    private String imgLine;

    //推荐列表
    @SerializedName("recommend_list")
    private List<ScreenScanItemModel> recommendList;

    /**
     * Entries share the item type used by the recommend list.
     */
    @SerializedName("similar_list")
    private List<ScreenScanItemModel> similarList;

    public String getImgLine() {
        return imgLine;
    }

    public List<ScreenScanItemModel> getRecommendList() {
        return recommendList;
    }

    public List<ScreenScanItemModel> getSimilarList() {
        return similarList;
    }

    public void setImgLine(String imgLine) {
        this.imgLine = imgLine;
    }

    public void setRecommendList(List<ScreenScanItemModel> recommendList) {
        this.recommendList = recommendList;
    }

    public void setSimilarList(List<ScreenScanItemModel> similarList) {
        this.similarList = similarList;
    }
}
