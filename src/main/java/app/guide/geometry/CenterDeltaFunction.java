/*
 * Measures how far a rectangle's centre lies from the centre of a fixed reference rectangle along
 * one axis. Axis 0 gives the vertical difference and any other value gives the horizontal one; the
 * result is positive when the input lies further right or down.
 */
package app.guide.geometry;

import android.graphics.RectF;

import java.util.function.Function;

public final class CenterDeltaFunction implements Function {
    public final int axis;
    public final RectF reference;
    @Override
    public final Object apply(final Object o) {
        switch (this.axis) {
            default: {
                return ((RectF)o).centerX() - this.reference.centerX();
            }
            case 0: {
                return ((RectF)o).centerY() - this.reference.centerY();
            }
        }
    }
    
    public CenterDeltaFunction(final RectF rectF, final int type) {
        super();
        this.axis = type;
        this.reference = rectF;
    }
}
