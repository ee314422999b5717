/*
 * Tab categories for the filter list, each with an id, the position where its items start, an item
 * icon, a tab icon and a label. FilterItem points to these groups, and startIndex ties each group
 * to the separator item that opens it.
 */
package app.filter;

import com.cyranor.filterlibrary.R;

public enum FilterGroup {

    /**
     * SRC and SPLIT take -1 for both groupId and startIndex because they are not numbered
     * categories, and SPLIT reuses SRC's icons.
     */
    SRC(-1,-1,R.mipmap.filter_lib_src_filter,                    R.drawable.filter_lib_tab_src_filter,                   "原图"),
    SPLIT(-1,-1,R.mipmap.filter_lib_src_filter,                  R.drawable.filter_lib_tab_src_filter,                   "分割线"),
    /**
     * startIndex equals the id of the separator in front of the group's items: ZIRAN's 2 is
     * SPLIT_1's id, and INS's 10 is SPLIT_2's.
     */
    ZIRAN(1,2,R.mipmap.filter_lib_progress_filter,               R.drawable.filter_lib_tab_ziran_filter,                 "自然"),
    INS(2,10,R.mipmap.filter_lib_progress_filter,                R.drawable.filter_lib_tab_ins_filter,                   "质感"),
    SHAONV(3,17,R.mipmap.filter_lib_progress_filter,             R.drawable.filter_lib_tab_shaonv_filter,                "少女"),
    QINGXIN(4,23,R.mipmap.filter_lib_progress_filter,            R.drawable.filter_lib_tab_qingxin_filter,               "清新"),
    DIANYING(5,29,R.mipmap.filter_lib_progress_filter,           R.drawable.filter_lib_tab_dianying_filter,              "电影"),
    JIAOPIAN(6,35,R.mipmap.filter_lib_progress_filter,           R.drawable.filter_lib_tab_jiaopian_filter,              "胶片"),
    HEIBAI(7,41,R.mipmap.filter_lib_progress_filter,             R.drawable.filter_lib_tab_heibai_filter,                "黑白"),
    ;

    // Group ID
    public int groupId;
    // Item 的起始位置，包括“分割线”
    public int startIndex;
    // item 的图标
    public int iconRes;
    // tab 的图标
    public int tabRes;
    // 显示文字
    public String label;

    FilterGroup(int groupId, int startIndex, int iconRes, int tabRes, String label) {
        this.groupId = groupId;
        this.startIndex = startIndex;
        this.iconRes = iconRes;
        this.tabRes = tabRes;
        this.label = label;
    }
}
