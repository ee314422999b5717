/*
 * Maps an input fraction through an evenly spaced lookup table supplied by a subclass, returning 0
 * for inputs at or below 0 and 1 for inputs at or above 1.
 */
package app.animation;

import android.view.animation.Interpolator;

import math.MathUtils;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;
    /**
     * @param values lookup table with at least two values.
     */
    public LookupInterpolator(float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Capping at length minus two keeps position plus one inside the table; with five values,
        // step 0.25 and input 0.6 give position 2, quantized 0.5 and weight 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return MathUtils.interpolate( values[position + 1], values[position],weight, values[position]);
    }

}
