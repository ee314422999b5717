/*
 * Maps a DisplayMetrics object to a rounded pixel count for a fixed dp value, for use in an
 * Optional chain.
 */
package app.screen;

import android.util.DisplayMetrics;

import java.util.function.Function;

public final class DensityMapper implements Function {

    public final float scale;

    @Override
    public final Object apply(Object displayMetrics) {
        float scale = this.scale;
        // Adding 0.5 before the int cast rounds to nearest: density 2.75 and 10 dp give 27.5 + 0.5
        // = 28.
        return (int) (((DisplayMetrics) displayMetrics).density * scale + 0.5F);
    }

    public DensityMapper(float scale) {
        this.scale = scale;
    }

}
