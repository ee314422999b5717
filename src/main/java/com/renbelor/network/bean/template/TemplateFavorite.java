package com.renbelor.network.bean.template;

/**
 * 收藏 模板 返回的数据
 */
public class TemplateFavorite {
}
