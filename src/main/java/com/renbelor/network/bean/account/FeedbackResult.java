/*
 * Carries one flag for the feedback upload reply; with no @SerializedName, Gson reads it by its
 * field name, and it stays false if absent.
 */
package com.renbelor.network.bean.account;

/**
 * 用户反馈 返回数据
 */
public class FeedbackResult {
    //是否上传成功 ---- true 为成功
    private boolean feedbackStatus;

    public boolean isFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(boolean feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
