/*
 * Payload of clearing search history: one deleteSuccess flag, false until set, so an absent value
 * counts as not deleted.
 */
package com.renbelor.network.bean.template.search;

/**
 * 删除搜索历史 返回数据
 */
public class TemplateSearchDeleteHistory {
    //是否删除成功 ---- true 为成功
    private boolean deleteSuccess;

    public boolean isDeleteSuccess() {
        return deleteSuccess;
    }

    public void setDeleteSuccess(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }
}
