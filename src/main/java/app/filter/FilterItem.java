/*
 * Fixed catalogue of filters in display order, each with an id, an icon, its FilterGroup, a label
 * and the path of its filter resource. Every category opens with a SPLIT_n separator whose id
 * equals that group's startIndex, so FilterGroup and this list find each other by number.
 * FilterConfig keys its strengths by these constants.
 */
package app.filter;

import com.cyranor.filterlibrary.R;

public enum FilterItem {

    // 原图
    NONE(1,R.mipmap.filter_lib_icon_none,                    FilterGroup.SRC,        "原图",        "filter/4-suji-512.png"),
    /**
     * Separators have group SPLIT, the none icon, the label "无" and a null assetPath, so any code
     * that reads assetPath has to allow null for them. NONE, above, uses the same assetPath as
     * ZIRAN.
     */
    SPLIT_1(2,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    // 自然
    ZIRAN(3,R.mipmap.filter_lib_icon_ziran,                  FilterGroup.ZIRAN,      "自然",        "filter/4-suji-512.png"),
    /**
     * Items inside a group take consecutive ids, so YUANSHENG at 4 is the second ZIRAN item after
     * ZIRAN at 3.
     */
    YUANSHENG(4,R.mipmap.filter_lib_icon_yuansheng,          FilterGroup.ZIRAN,      "原生",        "filter/20-yuansheng-512.png"),
    SUYAN(5,R.mipmap.filter_lib_icon_suyan,                  FilterGroup.ZIRAN,      "素颜",        "filter/6-ziran-512.png"),
    BAIXI(6,R.mipmap.filter_lib_icon_baixi,                  FilterGroup.ZIRAN,      "白皙",        "filter/3-baixi-512.png"),
    A6(7,R.mipmap.filter_lib_icon_zhigan,                    FilterGroup.ZIRAN,      "质感",        "filter/13-a6-512.png"),
    SHUIWU(8,R.mipmap.filter_lib_icon_shuiwu,                FilterGroup.ZIRAN,      "水雾",        "filter/21-shuiwu-512.png"),
    NAIXING(9,R.mipmap.filter_lib_icon_naixing,              FilterGroup.ZIRAN,      "奶杏",        "filter/22-wenrouxing-512.png"),
    // Ins
    SPLIT_2(10,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    INS(11,R.mipmap.filter_lib_icon_ins,                      FilterGroup.INS,        "ins",         "filter/9-ins-512.png"),
    INS_2(12,R.mipmap.filter_lib_icon_gaojihui,                FilterGroup.INS,        "高级灰",       "filter/5-ins2-512.png"),
    A8(13,R.mipmap.filter_lib_icon_wumai,                    FilterGroup.INS,        "雾霭",        "filter/17-a8-512.png"),
    GAOBAOHE(14,R.mipmap.filter_lib_icon_gaobaohe,           FilterGroup.INS,        "高饱和",       "filter/23-gaobaohe-512.png"),
    QINGXI(15,R.mipmap.filter_lib_icon_qingxi,               FilterGroup.INS,        "清晰",        "filter/24-qingxi-512.png"),
    QINGBAOGUANG(16,R.mipmap.filter_lib_icon_qingbaoguang,   FilterGroup.INS,        "轻曝光",        "filter/25-qingbaoguang-512.png"),
    // 少女
    SPLIT_3(17,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    NAIYOUJI(18,R.mipmap.filter_lib_icon_naiyouji,           FilterGroup.SHAONV,     "奶油肌",       "filter/26-naiyouji-512.png"),
    SHUINEN(19,R.mipmap.filter_lib_icon_shuinen,             FilterGroup.SHAONV,     "水嫩",        "filter/2-shuinen-512.png"),
    BAITAO(20,R.mipmap.filter_lib_icon_mitao,                FilterGroup.SHAONV,     "蜜桃",        "filter/1-baitao-512.png"),
    FEIYAN(21,R.mipmap.filter_lib_icon_shaonv,               FilterGroup.SHAONV,     "少女",        "filter/7-feiyan-512.png"),
    TIANXI(22,R.mipmap.filter_lib_icon_tianxi,               FilterGroup.SHAONV,     "甜系",        "filter/27-tianxi-512.png"),
    // 清新
    SPLIT_4(23,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    LENGYU(24,R.mipmap.filter_lib_icon_qingleng,             FilterGroup.QINGXIN,    "清冷",        "filter/8-lengyu-512.png"),
    YUEGUANG(25,R.mipmap.filter_lib_icon_yuehui,             FilterGroup.QINGXIN,    "月辉",        "filter/10-yueguang-512.png"),
    LENGDAN(26,R.mipmap.filter_lib_icon_suda,                FilterGroup.QINGXIN,    "苏打",        "filter/11-lengdan-512.png"),
    QINGCHE(27,R.mipmap.filter_lib_icon_qingche,             FilterGroup.QINGXIN,    "清澈",        "filter/28-qingche-512.png"),
    TOUMING(28,R.mipmap.filter_lib_icon_touming,             FilterGroup.QINGXIN,    "透明",        "filter/29-touming-512.png"),
    // 电影
    SPLIT_5(29,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    FP8(30,R.mipmap.filter_lib_icon_luoma,                   FilterGroup.DIANYING,   "罗马",        "filter/12-fp8-512.png"),
    XIXILI(31,R.mipmap.filter_lib_icon_xixili,               FilterGroup.DIANYING,   "西西里",       "filter/30-vsco-v3-512.png"),
    XIHAIAN(32,R.mipmap.filter_lib_icon_xihaian,             FilterGroup.DIANYING,   "西海岸",       "filter/31-vsco-s5-512.png"),
    QINGSE(33,R.mipmap.filter_lib_icon_qingse,               FilterGroup.DIANYING,   "青涩",        "filter/32-vsco-aga1-512.png"),
    C2(34,R.mipmap.filter_lib_icon_jiari,                    FilterGroup.DIANYING,   "假日",        "filter/18-c2-512.png"),
    // 胶片
    SPLIT_6(35,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    KP2(36,R.mipmap.filter_lib_icon_jingdian,                FilterGroup.JIAOPIAN,   "经典",        "filter/16-kp2-512.png"),
    F2(37,R.mipmap.filter_lib_icon_qingjiaopian,             FilterGroup.JIAOPIAN,   "轻胶片",       "filter/14-f2-512.png"),
    LENGJIAO(38,R.mipmap.filter_lib_icon_lengjiao,           FilterGroup.JIAOPIAN,   "冷胶",        "filter/33-vsco-hb1-512.png"),
    HB2(39,R.mipmap.filter_lib_icon_riza,                    FilterGroup.JIAOPIAN,   "日杂",        "filter/15-hb2-512.png"),
    PAILIDE(40,R.mipmap.filter_lib_icon_pailide,             FilterGroup.JIAOPIAN,   "拍立得",       "filter/34-vsco-t1-512.png"),
    // 黑白
    SPLIT_7(41,R.mipmap.filter_lib_icon_none,                  FilterGroup.SPLIT,      "无",          null),
    /**
     * B3 and DIFANCHA, ids 42 and 43, end the list. FilterConfig gives them, like every item
     * except NONE, a starting strength of 0.8.
     */
    B3(42,R.mipmap.filter_lib_icon_heibai,                   FilterGroup.HEIBAI,     "黑白",        "filter/19-b3-512.png"),
    DIFANCHA(43,R.mipmap.filter_lib_icon_difancha,           FilterGroup.HEIBAI,     "低反差",       "filter/35-vsco-x2-512.png"),
    /**
     * Ids run from 1 to 43 with no gaps in declaration order, so id is the ordinal plus one.
     * Inserting or moving an entry means renumbering every later id and the startIndex of every
     * later FilterGroup.
     */
    ;

    // 所属分类
    public FilterGroup group;
    // Item 的位置
    public int id;
    // item 的图标
    public int iconRes;
    // 显示文字
    public String label;
    // 滤镜资源的路径
    public String assetPath;

    /**
     * Stores each argument as given. The group argument needs FilterGroup to be initialised first,
     * which works because FilterGroup never refers back to FilterItem.
     */
    FilterItem(int id, int iconRes, FilterGroup group, String label, String assetPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.group = group;
        this.label = label;
        this.assetPath = assetPath;
    }
}
