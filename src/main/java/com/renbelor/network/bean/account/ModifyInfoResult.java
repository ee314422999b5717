package com.renbelor.network.bean.account;

/**
 * 修改用户基本信息 返回数据
 */
public class ModifyInfoResult {
}
