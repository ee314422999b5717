/*
 * Holds one template entry of a scan recommendation reply, filled by Gson from snake_case keys.
 * Besides ids, counters and the favorite, flip and pose flags, it carries several geometry values:
 * face and image boxes and a position as float arrays, the original image size as an integer list,
 * and a ratio type string. ScreenScanModel holds lists of these entries.
 */
package com.renbelor.network.bean.scan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenScanItemModel {
    /**
     * The field name differs from its key: the contour_url value is what getImgSvgUrl returns.
     */
    @SerializedName("contour_url")
    private String imgSvgUrl;
    //适应的尺寸
    @SerializedName("detail_ratio_type")
    private String detailRatioType;
    /**
     * Face rectangle read from face_rect; the array length and units are whatever the reply sends,
     * and it is null when the key is absent.
     */
    @SerializedName("face_rect")
    private float[] faceRect;
    /**
     * Favorite flag from favorite; false when absent.
     */
    @SerializedName("favorite")
    private boolean favorite;
    //模板收藏的 数量
    @SerializedName("favorite_num")
    private long favoriteNum;
    //是否翻转
    @SerializedName("flip")
    private boolean flip;
    //模板 icon url
    @SerializedName("icon_url")
    private String iconUrl;
    //图片的尺寸
    @SerializedName("img_bbox")
    private float[] imgBbox;
    //图片的主要颜色 rgb 色值
    @SerializedName("img_color")
    private String imgColor;
    //原始图片 尺寸
    @SerializedName("img_size")
    private List<Integer> imgSize;
    //模板 url
    @SerializedName("img_url")
    private String imgUrl;
    //模板位置信息
    @SerializedName("position")
    private float[] position;
    //模板的 id
    @SerializedName("template_id")
    private long templateId;
    //是否选择用于摆姿势
    @SerializedName("used_as_pose")
    private boolean usedAsPose;
    //统计查看数量
    @SerializedName("view_num")
    private long viewNum;

    public String getDetailRatioType() {
        return detailRatioType;
    }

    /**
     * Each float-array getter returns the stored array, not a copy, so writes through it change
     * this object.
     */
    public float[] getFaceRect() {
        return faceRect;
    }

    /**
     * Kept as long, so large counts from favorite_num fit; 0 when absent.
     */
    public long getFavoriteNum() {
        return favoriteNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float[] getImgBbox() {
        return imgBbox;
    }

    public String getImgColor() {
        return imgColor;
    }

    /**
     * Boxed Integer list; elements are null if the reply puts null in the array, so unboxing needs
     * care.
     */
    public List<Integer> getImgSize() {
        return imgSize;
    }

    public String getImgSvgUrl() {
        return imgSvgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float[] getPosition() {
        return position;
    }

    /**
     * Holds 0 when template_id is missing from the reply.
     */
    public long getTemplateId() {
        return templateId;
    }

    public long getViewNum() {
        return viewNum;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFlip() {
        return flip;
    }

    /**
     * From used_as_pose; false when absent.
     */
    public boolean isUsedAsPose() {
        return usedAsPose;
    }

    public void setDetailRatioType(String detailRatioType) {
        this.detailRatioType = detailRatioType;
    }

    public void setFaceRect(float[] faceRect) {
        this.faceRect = faceRect;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFavoriteNum(long favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgBbox(float[] imgBbox) {
        this.imgBbox = imgBbox;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public void setImgSize(List<Integer> imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgSvgUrl(String imgSvgUrl) {
        this.imgSvgUrl = imgSvgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setUsedAsPose(boolean usedAsPose) {
        this.usedAsPose = usedAsPose;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
