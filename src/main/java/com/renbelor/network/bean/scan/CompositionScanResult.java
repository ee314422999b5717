/*
 * Holds a composition scan reply: the composition line image from img_line and the list of
 * CompositionScanItemResult entries from action_list.
 */
package com.renbelor.network.bean.scan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 智能构图 的item 数据
 */
public class CompositionScanResult {
    //构图线 图
    @SerializedName("img_line")
    private String imgLine;
    //构图的集合
    @SerializedName("action_list")
    private List<CompositionScanItemResult> compositionScanItems;

    /**
     * Returns the deserialized list itself, or null when action_list is absent from the reply.
     */
    public List<CompositionScanItemResult> getCompositionScanItems() {
        return compositionScanItems;
    }

    public String getImgLine() {
        return imgLine;
    }

    public void setCompositionScanItems(List<CompositionScanItemResult> compositionScanItems) {
        this.compositionScanItems = compositionScanItems;
    }

    public void setImgLine(String imgLine) {
        this.imgLine = imgLine;
    }
}
