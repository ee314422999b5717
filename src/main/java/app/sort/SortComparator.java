package app.sort;

import android.graphics.RectF;

import app.callback2.RotationUtils;
import androidx.camera.core.impl.s_2;

import java.util.Comparator;
import java.util.regex.Pattern;

import rules.MatchRules;

/**
 * One class provides three orderings. The constructor fixes mode, and mode decides how target is
 * cast in compare.
 */
public final class SortComparator implements Comparator {
    public final int mode;
    public final Object target;

    @Override // java.util.Comparator
    public final int compare(Object other, Object another) {
        Object obj = this.target;
        // The mode picks how the target object orders the two values.
        switch (this.mode) {
            case 0:
                PriorityRanker ranker = (PriorityRanker) obj;
                s_2 infoA = (s_2) other;
                s_2 infoB = (s_2) another;
                // Ascending by rank. Ranks are only 0, 1 or 2, so the subtraction cannot overflow.
                return ranker.rank(infoA) - ranker.rank(infoB);
            case 1:
                RectF viewRect = (RectF) obj;
                return Float.compare(RotationUtils.centerDistance((RectF) other, viewRect), RotationUtils.centerDistance((RectF) another, viewRect));
            default:
                MatchRules.Scorer strategy = (MatchRules.Scorer) obj;
                Pattern pattern = MatchRules.PATTERN;
                // The arguments are swapped relative to the other cases, so higher scores sort
                // first.
                return strategy.score(another) - strategy.score(other);
        }
    }

    public SortComparator(PriorityRanker ranker) {
        this.mode = 0;
        this.target = ranker;
    }

    public SortComparator(RectF viewRect) {
        this.mode = 1;
        this.target = viewRect;
    }

    public SortComparator(MatchRules.Scorer strategy) {
        this.mode = 2;
        this.target = strategy;
    }
}
