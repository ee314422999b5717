/*
 * Holds one composition option from a scan reply, filled by Gson from snake_case keys: the
 * template id, favorite and flip flags, the wireframe background, its original image, SVG data and
 * a crop position array. Instances arrive inside the action_list of CompositionScanResult.
 */
package com.renbelor.network.bean.scan;

import com.google.gson.annotations.SerializedName;

/**
 * 构图的item 的返回数据
 */
public class CompositionScanItemResult {

    //模板 id
    @SerializedName("action_id")
    private long actionId;
    //是否 收藏过
    @SerializedName("favorite")
    private boolean favorite;
    //图片是否 翻转
    @SerializedName("flip")
    private boolean flip;
    //线框图 背景图
    @SerializedName("img_action")
    private String imgAction;
    //线框图 原图
    @SerializedName("img_action_mask")
    private String imgActionMask;
    //svg 数据
    @SerializedName("img_action_svg")
    private String imgActionSVG;
    //裁剪的位置
    @SerializedName("position")
    private float[] position;

    /**
     * Read from action_id; 0 when the key is missing.
     */
    public long getActionId() {
        return actionId;
    }

    public String getImgAction() {
        return imgAction;
    }

    public String getImgActionMask() {
        return imgActionMask;
    }

    public String getImgActionSVG() {
        return imgActionSVG;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes made by the caller show up in
     * this object; null when position is absent. The array length is whatever the reply sends.
     */
    public float[] getPosition() {
        return position;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public void setImgAction(String imgAction) {
        this.imgAction = imgAction;
    }

    public void setImgActionMask(String imgActionMask) {
        this.imgActionMask = imgActionMask;
    }

    public void setImgActionSVG(String imgActionSVG) {
        this.imgActionSVG = imgActionSVG;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }
}
