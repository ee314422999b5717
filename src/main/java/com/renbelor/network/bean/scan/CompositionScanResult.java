package com.renbelor.network.bean.scan;

import ja.b_2;

import java.util.List;

/**
 * 智能构图 的item 数据
 */
public class CompositionScanResult {
    //构图线 图
    @b_2("img_line")
    private String imgLine;
    //构图的集合
    @b_2("action_list")
    private List<CompositionScanItemResult> compositionScanItems;

    /**
     * Returns the stored list itself, or null when never set. Check for null before iterating.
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
