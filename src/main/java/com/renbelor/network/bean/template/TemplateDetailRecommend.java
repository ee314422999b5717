/*
 * Holds one recommended template shown within a template detail reply, filled by Gson from
 * snake_case keys: counts, icon and image addresses, image size, main color and favorite flag.
 * TemplateDetailResult keeps a list of these under recommend.
 */
package com.renbelor.network.bean.template;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 显示模板 中推荐的item
 */
public class TemplateDetailRecommend {
    //模板收藏的数量
    @SerializedName("favorite_num")
    private long favoriteNum;
    //模板 icon url
    @SerializedName("icon_url")
    private String iconUrl;
    //图片的尺寸
    @SerializedName("img_size")
    private List<Integer> imageSize;
    //图片的主要颜色 rgb 色值
    @SerializedName("img_color")
    private String imgColor;
    //模板 url
    @SerializedName("img_url")
    private String imgUrl;
    //模板的 id
    @SerializedName("template_id")
    private long tabId;
    //统计查看次数
    @SerializedName("view_num")
    private long viewNum;
    //是否 收藏
    @SerializedName("favorite")
    private boolean favorite;

    /**
     * False when favorite is absent.
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * 0 when favorite_num is absent.
     */
    public long getFavoriteNum() {
        return favoriteNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Boxed Integer list from img_size; null when absent.
     */
    public List<Integer> getImageSize() {
        return imageSize;
    }

    /**
     * The color arrives as a string; its format is whatever the reply sends, and this class does
     * not parse it.
     */
    public String getImgColor() {
        return imgColor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Despite its name, this returns the template id, read from template_id.
     */
    public long getTabId() {
        return tabId;
    }

    /**
     * 0 when view_num is absent.
     */
    public long getViewNum() {
        return viewNum;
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

    public void setImageSize(List<Integer> imageSize) {
        this.imageSize = imageSize;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
