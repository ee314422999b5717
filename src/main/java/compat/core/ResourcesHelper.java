package compat.core;

import android.util.TypedValue;

/**
 * The per-thread TypedValue that resource lookups reuse (androidx.core's ResourcesCompat keeps one
 * to itself), for DrawableLoader.
 */
public final class ResourcesHelper {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourcesHelper() {
    }
}
