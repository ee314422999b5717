/*
 * Holds one template entry of a template list reply, filled by Gson from snake_case keys: the id,
 * counters, favorite flag, image, icon and contour addresses, raw contour SVG data, image size and
 * a rectangle image with its own size.
 */
package com.renbelor.network.bean.template;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模板获取 返回的item 数据
 */
public class TemplateItemBean {
    /**
     * Raw contour data as a string, stored as sent; nothing in this class converts it.
     */
    @SerializedName("contour_svg")
    private String contourSvg;//实际的轮廓数据 待转换
    @SerializedName("contour_url")
    private String contourUrl;
    @SerializedName("favorite")
    private boolean favorite;
    /**
     * Kept as long, so it takes any count favorite_num sends within long range.
     */
    @SerializedName("favorite_num")
    private long favoriteNum;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * The key template_id lands in a field named id, read by getId.
     */
    @SerializedName("template_id")
    private long id;
    @SerializedName("img_color")
    private String imgColor;
    /**
     * Image size as a boxed Integer list; null when img_size is absent.
     */
    @SerializedName("img_size")
    private List<Integer> imgSize;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * A second size list, paired with rectangle_url and kept apart from img_size.
     */
    @SerializedName("rectangle_size")
    private List<Integer> rectangleSize;
    @SerializedName("rectangle_url")
    private String rectangleUrl;
    /**
     * Views counter from view_num, kept as long.
     */
    @SerializedName("view_num")
    private long viewNum;

    /**
     * Returns the unconverted string, or null when contour_svg is absent.
     */
    public String getContourSvg() {
        return contourSvg;
    }

    public String getContourUrl() {
        return contourUrl;
    }

    public long getFavoriteNum() {
        return favoriteNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgColor() {
        return imgColor;
    }

    public List<Integer> getImgSize() {
        return imgSize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<Integer> getRectangleSize() {
        return rectangleSize;
    }

    public String getRectangleUrl() {
        return rectangleUrl;
    }

    /**
     * 0 when view_num is absent.
     */
    public long getViewNum() {
        return viewNum;
    }

    /**
     * False when favorite is absent.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setContourSvg(String contourSvg) {
        this.contourSvg = contourSvg;
    }

    public void setContourUrl(String contourUrl) {
        this.contourUrl = contourUrl;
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

    public void setId(long id) {
        this.id = id;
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

    public void setRectangleSize(List<Integer> rectangleSize) {
        this.rectangleSize = rectangleSize;
    }

    public void setRectangleUrl(String rectangleUrl) {
        this.rectangleUrl = rectangleUrl;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
