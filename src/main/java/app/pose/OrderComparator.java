package app.pose;

import android.graphics.RectF;

import com.google.android.exoplayer2.Format;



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
                Format entryB = (Format) b;
                Format entryA = (Format) a;
                // Higher bitrate sorts first (BaseTrackSelection orders its formats this way).
                return entryB.bitrate - entryA.bitrate;
            case 2:
                // -1 marks a missing value and sorts before any other
                Integer intB = (Integer) b;
                Integer intA = (Integer) a;
                // DefaultTrackSelector.FORMAT_VALUE_ORDERING, which wraps this comparison, is private.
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
                // DefaultTrackSelector.VideoTrackInfo (kinds 3 and 4) and SpannedToHtmlConverter.SpanInfo
                // (kind 5) and their comparisons are package-private in ExoPlayer, which sorts them
                // itself; no public call compares two of them.
            case 4:
                // Falls through.
            case 5:
                throw new UnsupportedOperationException("kind " + kind);
            // Covers kind 6 and any unknown kind, using natural String order.
            default:
                return ((String) a).compareTo((String) b);
        }
    }
}
