/*
 * Lists the template categories, each keeping its display text in the public label field.
 */
package com.renbelor.aicamera.navigation.bean;

public enum TemplateCategory {

    CURRENT_SCREEN(0, "当前场景", true),

    FAVORITE(1, "收藏"),

    HISTORY(2, "历史"),

    TEMPLATE_LIB(3, "模板库"),

    CUSTOM_TEMPLATE(3, "自定义模板");

    public String label;

    TemplateCategory(int value, String label) {
        this.label = label;
    }

    TemplateCategory(int value, String label, boolean selected) {
        this.label = label;
    }

}
