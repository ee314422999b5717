/*
 * Holds one favorited composition: its id from action_id, a favorite count, the image size as an
 * integer list and the wireframe image address, which Gson reads from img_action_url into
 * wireframeUrl.
 */
package com.renbelor.network.bean.template;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收藏的构图
 */
public class TemplateCompositionFavorite {
    //构图 id
    @SerializedName("action_id")
    private long actionId;
    //收藏数量
    @SerializedName("favorite_num")
    private int favoriteNum;
    //图片 尺寸
    @SerializedName("img_size")
    private List<Integer> imageSize;
    //线框图片
    @SerializedName("img_action_url")
    private String wireframeUrl;

    public long getActionId() {
        return actionId;
    }

    /**
     * The count is an int here, while other beans keep favorite_num as long; a count beyond int
     * range fails to parse.
     */
    public int getFavoriteNum() {
        return favoriteNum;
    }

    public List<Integer> getImageSize() {
        return imageSize;
    }

    public String getWireframeUrl() {
        return wireframeUrl;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setImageSize(List<Integer> imageSize) {
        this.imageSize = imageSize;
    }

    public void setWireframeUrl(String wireframeUrl) {
        this.wireframeUrl = wireframeUrl;
    }
}
