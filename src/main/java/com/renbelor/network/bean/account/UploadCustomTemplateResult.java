/*
 * Carries one flag for the custom template upload reply; it is read by its field name and stays
 * false when the key is absent.
 */
package com.renbelor.network.bean.account;

/**
 * 上传自定义模板 返回数据
 */
public class UploadCustomTemplateResult {
    //上传是否成功 ---------- true 为成功
    private boolean uploadStatus;

    public boolean isUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(boolean uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
