package com.renbelor.network.bean.scan;

import ja.b_2;

/**
 * 屏幕 扫描 接口
 */
public class ScreenScanResult {
    @b_2("id")
    private int id;
    @b_2("text")
    private String tabText;

    /**
     * 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public int getId() {
        return id;
    }

    public String getTabText() {
        return tabText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
}
