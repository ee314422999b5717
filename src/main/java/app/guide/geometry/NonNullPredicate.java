/*
 * Accepts or rejects a rectangle using only whether the rectangle given at construction is
 * non-null. The tested value is cast to RectF but never read, and both mode branches give the same
 * answer.
 */
package app.guide.geometry;

import android.graphics.RectF;

import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    public final int mode;
    public final RectF rect;
    @Override
    public final boolean test(final Object o) {
        final int mode = this.mode;
        boolean b = true;
        switch (mode) {
            default: {
                final RectF rect = this.rect;
                final RectF rectF = (RectF)o;
                // With a null stored rect every input is rejected, so an Optional filtered by this
                // predicate becomes empty.
                if (rect == null) {
                    b = false;
                }
                return b;
            }
            case 0: {
                final RectF rect2 = this.rect;
                final RectF rectF2 = (RectF)o;
                if (rect2 == null) {
                    b = false;
                }
                return b;
            }
        }
    }
    
    public NonNullPredicate(final RectF rect, final int type) {
        super();
        this.mode = type;
        this.rect = rect;
    }
}
