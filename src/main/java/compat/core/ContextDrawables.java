package compat.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The drawable loading of androidx.core's ContextCompat that DrawableLoader calls: the lock it
 * takes for a theme's values and the call that loads a drawable of a context.
 */
public final class ContextDrawables {
    public static final Object lock = new Object();

    private ContextDrawables() {
    }

    /** Loads the drawable with the context's own theme. */
    public static final class DrawableAccess {
        private DrawableAccess() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
