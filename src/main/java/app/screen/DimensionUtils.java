/*
 * Static helpers that convert dp to pixels and read screen size and dimension resources. They also
 * hold a scaledDensity cache that ConfigChangeListener refreshes.
 */
package app.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Optional;

public class DimensionUtils {

    public static float density;
    public static float scaledDensity;

    public static int dpToPx(Context context, float dp) {
        // With a null context, a density of 3 is assumed and the result is truncated, not rounded:
        // 10.5 dp gives 31.5, which becomes 31.
        return (Integer) Optional.ofNullable(context).map(Context::getResources).map(Resources::getDisplayMetrics).map(new DensityMapper(dp)).orElse((int) (dp * 3.0F));
    }

    public static int getScreenWidth(Context context) {
        // Unlike the other helpers, the screen-size methods have no null guard, so a null context
        // throws NullPointerException.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getFloatResource(Context context, int resId) {
        // A null context yields -1, which callers must treat as no value.
        return (Float) Optional.ofNullable(context).map(Context::getResources).map(res -> res.getDimension(resId)).orElse(-1.0F);
    }


}
