/*
 * Payload for fetching or updating the profile: Gson fills five read-only fields from their keys,
 * with the snake_case profile_pic going to profilePic.
 */
package com.renbelor.network.bean.account;

import com.google.gson.annotations.SerializedName;

/**
 * 获取/更新个人信息 返回数据
 */
public class GetUserInfoResult {
    //账号 (手机号)
    @SerializedName("account")
    private String account;
    //昵称
    @SerializedName("nickname")
    private String nickname;
    //简介
    @SerializedName("introduction")
    private String introduction;
    //性别 1 男 2 女 0 未设置
    @SerializedName("gender")
    private int gender;
    //头像地址
    @SerializedName("profile_pic")
    private String profilePic;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * An int, so an absent gender key also reads as 0, the same as not set.
     */
    public int getGender() {
        return gender;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
