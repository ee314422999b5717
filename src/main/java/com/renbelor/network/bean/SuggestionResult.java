/*
 * Gson mapping for one suggested template. Each field is bound by SerializedName to a snake_case
 * JSON key, with counters as longs, links and colours as strings, a favorite flag and a size list.
 * Absent keys leave the defaults: 0, false or null.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Suggestion result
 */

public class SuggestionResult {
    /**
     * Counts and the id are longs, so numbers above the int range still parse.
     */
    @SerializedName("template_id")
    private long templateId;
    @SerializedName("view_num")
    private long viewNum;
    @SerializedName("favorite_num")
    private long favoriteNum;
    @SerializedName("img_url")
    private String imageUrl;
    @SerializedName("img_color")
    private String imgColor;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("contour_url")
    private String contourUrl;
    @SerializedName("rectangle_url")
    private String rectangleUrl;
    /**
     * The Java name differs from its key: imageSize reads "rectangle_size", not an image-size key.
     */
    @SerializedName("rectangle_size")
    private List<Integer> imageSize;
    @SerializedName("contour_white")
    private String contourWhite;
    @SerializedName("contour_black")
    private String contourBlack;

    @SerializedName("contour_svg")
    private String contourSvg;

    /**
     * Same as calling the constructor: a new object with every field at its default, filled by the
     * setters.
     */
    public static SuggestionResult newInstance() {
        return new SuggestionResult();
    }

    public String getContourBlack() {
        return contourBlack;
    }

    public String getContourSvg() {
        return contourSvg;
    }

    public String getContourUrl() {
        return contourUrl;
    }

    public String getContourWhite() {
        return contourWhite;
    }

    public long getFavoriteNum() {
        return favoriteNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object.
     */
    public List<Integer> getImageSize() {
        return imageSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgColor() {
        return imgColor;
    }

    public String getRectangleUrl() {
        return rectangleUrl;
    }

    /**
     * A missing template_id reads as 0, which is indistinguishable from a real id of 0.
     */
    public long getTemplateId() {
        return templateId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getViewNum() {
        return viewNum;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setContourBlack(String contourBlack) {
        this.contourBlack = contourBlack;
    }

    public void setContourSvg(String contourSvg) {
        this.contourSvg = contourSvg;
    }

    public void setContourUrl(String contourUrl) {
        this.contourUrl = contourUrl;
    }

    public void setContourWhite(String contourWhite) {
        this.contourWhite = contourWhite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFavoriteNum(long favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Stores the given reference without copying, so later changes to that list affect this
     * object.
     */
    public void setImageSize(List<Integer> imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public void setRectangleUrl(String rectangleUrl) {
        this.rectangleUrl = rectangleUrl;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
