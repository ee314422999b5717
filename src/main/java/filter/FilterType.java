/*
 * Pairs each GL filter constant with its app.filter.FilterItem and derives a lower-case folder
 * name from that item's constant name. values() returns the constants in declaration order, which
 * is the order a batch run over the enum follows.
 */
package filter;

import java.util.Locale;

import app.filter.FilterItem;

/**
 * The GL filters that can be applied to a bitmap: one per app.filter.FilterItem except the split
 * rows. folderName names the output folder of the OpenGL filter batch test.
 */
public enum FilterType {
    /**
     * Example: NONE wraps FilterItem.NONE, so its folderName is "none".
     */
    NONE(FilterItem.NONE),
    ZIRAN(FilterItem.ZIRAN),
    YUANSHENG(FilterItem.YUANSHENG),
    SUYAN(FilterItem.SUYAN),
    BAIXI(FilterItem.BAIXI),
    A6(FilterItem.A6),
    SHUIWU(FilterItem.SHUIWU),
    NAIXING(FilterItem.NAIXING),
    INS(FilterItem.INS),
    INS_2(FilterItem.INS_2),
    A8(FilterItem.A8),
    GAOBAOHE(FilterItem.GAOBAOHE),
    QINGXI(FilterItem.QINGXI),
    QINGBAOGUANG(FilterItem.QINGBAOGUANG),
    NAIYOUJI(FilterItem.NAIYOUJI),
    SHUINEN(FilterItem.SHUINEN),
    BAITAO(FilterItem.BAITAO),
    FEIYAN(FilterItem.FEIYAN),
    TIANXI(FilterItem.TIANXI),
    LENGYU(FilterItem.LENGYU),
    YUEGUANG(FilterItem.YUEGUANG),
    LENGDAN(FilterItem.LENGDAN),
    QINGCHE(FilterItem.QINGCHE),
    TOUMING(FilterItem.TOUMING),
    FP8(FilterItem.FP8),
    XIXILI(FilterItem.XIXILI),
    XIHAIAN(FilterItem.XIHAIAN),
    QINGSE(FilterItem.QINGSE),
    C2(FilterItem.C2),
    KP2(FilterItem.KP2),
    F2(FilterItem.F2),
    LENGJIAO(FilterItem.LENGJIAO),
    HB2(FilterItem.HB2),
    PAILIDE(FilterItem.PAILIDE),
    B3(FilterItem.B3),
    DIFANCHA(FilterItem.DIFANCHA);

    /**
     * The FilterItem this filter renders, set once in the constructor.
     */
    public final FilterItem item;
    public final String folderName;

    FilterType(FilterItem item) {
        this.item = item;
        this.folderName = item.name().toLowerCase(Locale.ROOT);
    }
}
