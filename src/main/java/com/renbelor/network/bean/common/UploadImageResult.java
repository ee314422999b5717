package com.renbelor.network.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * 上传图片 返回数据
 */
public class UploadImageResult {
    //图片id, 反馈时放入 img_ids
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
