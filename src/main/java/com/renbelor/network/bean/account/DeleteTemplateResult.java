/*
 * Payload of a template delete call: a single boolean status with a getter and a setter.
 */
package com.renbelor.network.bean.account;

/**
 * 删除模板 返回数据
 */
public class DeleteTemplateResult {
    //是否删除成功 ---- true 为成功
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
