/*
 * Payload with a single boolean status that can be set as well as read.
 */
package com.renbelor.network.bean.common;

/**
 * 发送packages 返回数据
 */
public class CommonResult {
    //是否成功 ---- true 为成功
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
