/*
 * Gson mapping for one entry of the template library list. The fields are bound by SerializedName
 * to JSON keys and cover id, counters, image link and colour, an introduction, a favorite flag,
 * two size lists, a ratio type and a status. Missing keys keep their defaults.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * template library item result
 */

public class TemplateLibContentItemResult {
    /**
     * The field is named id but reads the "template_id" key.
     */
    @SerializedName("template_id")
    private long id;
    @SerializedName("view_num")
    private long viewNum;
    @SerializedName("favorite_num")
    private long favoriteNum;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("img_color")
    private String imgColor;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("rectangle_url")
    private String rectangleUrl;
    /**
     * Two separate size lists are kept: imgSize reads "img_size" and imageSize reads
     * "rectangle_size"; despite the similar names, the two keys must not be mixed up.
     */
    @SerializedName("img_size")
    private List<Integer> imgSize;
    /**
     * Kept as a string, with no parsing into a number or an enum.
     */
    @SerializedName("detail_ratio_type")
    private String detailRatioType;
    /**
     * An absent status reads as 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("rectangle_size")
    private List<Integer> imageSize;

    public String getDetailRatioType() {
        return detailRatioType;
    }

    public long getFavoriteNum() {
        return favoriteNum;
    }

    public long getId() {
        return id;
    }

    public List<Integer> getImageSize() {
        return imageSize;
    }

    public String getImgColor() {
        return imgColor;
    }

    /**
     * Returns the "img_size" list; getImageSize returns the "rectangle_size" one.
     */
    public List<Integer> getImgSize() {
        return imgSize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRectangleUrl() {
        return rectangleUrl;
    }

    public int getStatus() {
        return status;
    }

    public long getViewNum() {
        return viewNum;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setDetailRatioType(String detailRatioType) {
        this.detailRatioType = detailRatioType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFavoriteNum(long favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageSize(List<Integer> imageSize) {
        this.imageSize = imageSize;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public void setImgSize(List<Integer> imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setRectangleUrl(String rectangleUrl) {
        this.rectangleUrl = rectangleUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
