package app.pose;

import android.graphics.RectF;

import com.google.android.exoplayer2.p_2;

import fa.n0_2;

import java.util.Comparator;

/**
 * Behaviour is chosen by kind. Each shared instance casts both arguments to the type its case
 * expects, so mixing types throws ClassCastException.
 */
public final class OrderComparator implements Comparator {
    public static final OrderComparator AREA = new OrderComparator(0);
    public static final OrderComparator SCORE = new OrderComparator(1);
    public static final OrderComparator INTEGER = new OrderComparator(2);
    public static final OrderComparator ITEM_A = new OrderComparator(3);
    public static final OrderComparator ITEM_B = new OrderComparator(4);
    public static final OrderComparator CANDIDATE = new OrderComparator(5);
    public static final OrderComparator STRING = new OrderComparator(6);
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Larger area first
                RectF rectBA = (RectF) b;
                RectF rectAA = (RectF) a;
                // Passing b before a gives descending area.
                return Float.compare(rectBA.width() * rectBA.height(), 
                                     rectAA.width() * rectAA.height());
            case 1:
                p_2 entryB = (p_2) b;
                p_2 entryA = (p_2) a;
                // Higher h sorts first.
                return entryB.h - entryA.h;
            case 2:
                // -1 marks a missing value and sorts before any other
                Integer intB = (Integer) b;
                Integer intA = (Integer) a;
                n0_2<Integer> integerOrder = d9.c_2.e;
                if (intB.intValue() == -1) {
                    if (intA.intValue() == -1) return 0;
                    return 1;
                }
                int valA = intA.intValue();
                if (valA == -1) return -1;
                // Otherwise ascending. For example, 3 against 7 gives -4, and -1 against 5 gives
                // -1.
                return valA - intB.intValue();
            case 3:
                d9.c_2.i_2 itemA = (d9.c_2.i_2) a;
                d9.c_2.i_2 itemB = (d9.c_2.i_2) b;
                return d9.c_2.i_2.c(itemA, itemB);
            case 4:
                return d9.c_2.i_2.d((d9.c_2.i_2) a, (d9.c_2.i_2) b);
            case 5:
                com.google.android.exoplayer2.ui.e_2.c_2 candA = (com.google.android.exoplayer2.ui.e_2.c_2) a;
                com.google.android.exoplayer2.ui.e_2.c_2 candB = (com.google.android.exoplayer2.ui.e_2.c_2) b;
                // Higher b comes first. Ties fall back to ascending c, then ascending d.
                int scoreCompare = Integer.compare(candB.b, candA.b);
                if (scoreCompare == 0) {
                    scoreCompare = candA.c.compareTo(candB.c);
                    if (scoreCompare == 0) {
                        scoreCompare = candA.d.compareTo(candB.d);
                    }
                }
                return scoreCompare;
            // Covers kind 6 and any unknown kind, using natural String order.
            default:
                return ((String) a).compareTo((String) b);
        }
    }
}
