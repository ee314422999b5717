/*
 * Gson mapping for an AI guide response: a recommend flag, an image URL and three float boxes,
 * each bound by SerializedName to its JSON key.
 */
package com.renbelor.network.bean;

import com.google.gson.annotations.SerializedName;

public class AiGuideResult {
    /**
     * Gson leaves this false and the reference fields null when the key is absent.
     */
    @SerializedName("recommend_tag")
    private boolean recommendTag;
    @SerializedName("img_url")
    private String imageUrl;
    /**
     * The arrays are taken as sent, with no length check; the getters and setters pass the same
     * array reference, so changes are shared.
     */
    @SerializedName("face_rect")
    private float[] faceRect;
    @SerializedName("img_person_box")
    private float[] imgPersonBox;
    @SerializedName("recommend_person_box")
    private float[] recommendPersonBox;

    public float[] getFaceRect() {
        return faceRect;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float[] getImgPersonBox() {
        return imgPersonBox;
    }

    public float[] getRecommendPersonBox() {
        return recommendPersonBox;
    }

    public boolean isRecommendTag() {
        return recommendTag;
    }

    public void setFaceRect(float[] faceRect) {
        this.faceRect = faceRect;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgPersonBox(float[] imgPersonBox) {
        this.imgPersonBox = imgPersonBox;
    }

    public void setRecommendPersonBox(float[] recommendPersonBox) {
        this.recommendPersonBox = recommendPersonBox;
    }

    public void setRecommendTag(boolean recommendTag) {
        this.recommendTag = recommendTag;
    }
}
