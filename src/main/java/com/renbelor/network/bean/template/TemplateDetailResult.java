/*
 * Holds the template detail reply, filled by Gson from snake_case keys. Besides the template's own
 * image, contour address, size, ratio type, counters and introduction, it nests two lists:
 * recommended templates as TemplateDetailRecommend and labeled tabs as TemplateDetailLabelResult.
 * Missing keys leave objects and lists null, numbers 0 and the favorite flag false.
 */
package com.renbelor.network.bean.template;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模板详情 返回数据
 */
public class TemplateDetailResult {
    //模板 url
    @SerializedName("img_url")
    private String imageUrl;
    //详情轮廓 url
    @SerializedName("contour_url")
    private String contourUrl;
    //原始图像尺寸
    @SerializedName("img_size")
    private List<Integer> imgSize;
    //适应的尺寸
    @SerializedName("detail_ratio_type")
    private String detailRatioType;
    //是否收藏过
    @SerializedName("favorite")
    private boolean favorite;
    //模板收藏的数量
    @SerializedName("favorite_num")
    private long favoriteNum;
    //模板id
    @SerializedName("template_id")
    private long templateId;
    //模板查看次数
    @SerializedName("view_num")
    private long viewNum;
    //介绍
    @SerializedName("introduction")
    private String introduction;
    //推荐模板
    @SerializedName("recommend")
    private List<TemplateDetailRecommend> recommends;

    //tab 标签的内容
    @SerializedName("tabs")
    private List<TemplateDetailLabelResult> tabs;

    public String getContourUrl() {
        return contourUrl;
    }

    public String getDetailRatioType() {
        return detailRatioType;
    }

    public long getFavoriteNum() {
        return favoriteNum;
    }

    /**
     * Read from img_url; the field and getter use imageUrl, while the nested recommend entries use
     * imgUrl for the same key.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Boxed Integer list from img_size; entries are null if the reply's array holds nulls.
     */
    public List<Integer> getImgSize() {
        return imgSize;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the list itself, not a copy; callers that add or remove entries change this object.
     */
    public List<TemplateDetailRecommend> getRecommends() {
        return recommends;
    }

    /**
     * Tabs come from the tabs key; an empty array gives an empty list, and an absent key gives
     * null.
     */
    public List<TemplateDetailLabelResult> getTabs() {
        return tabs;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getViewNum() {
        return viewNum;
    }

    /**
     * Stays false when favorite is absent, which reads the same as not favorited.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setContourUrl(String contourUrl) {
        this.contourUrl = contourUrl;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgSize(List<Integer> imgSize) {
        this.imgSize = imgSize;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setRecommends(List<TemplateDetailRecommend> recommends) {
        this.recommends = recommends;
    }

    public void setTabs(List<TemplateDetailLabelResult> tabs) {
        this.tabs = tabs;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
