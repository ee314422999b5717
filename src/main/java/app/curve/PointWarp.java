/*
 * Samples spline curves at a position into rotation, scale and offset fields, and transform then
 * applies those fields to one point. The apply methods leave a field unchanged when its spline is
 * null, so values from earlier calls carry over; transform reads whatever the fields hold and
 * writes the result back into the point array.
 */
package app.curve;

import androidx.constraintlayout.core.motion.utils.SplineSet;

public class PointWarp {

    public float rotationX, rotationY, scaleX, scaleY, offsetX, offsetY;


    public void applyRotation(SplineSet spline, float pos) {
        if (spline != null) {
            // rotationX takes the curve's value at pos and rotationY its slope there.
            rotationX = (float) spline.getCurveFit().getPos(pos, 0);
            rotationY = (float) spline.getCurveFit().getSlope(pos, 0);
        }

    }

    public void applyScale(SplineSet splineX, SplineSet splineY, float pos) {

        if (splineX != null) {
            this.scaleX = (float) splineX.getCurveFit().getPos(pos, 0);

        }
        if (splineY != null) {
            this.scaleY = (float) splineY.getCurveFit().getPos(pos, 0);

        }
    }

    public void applyOffset(SplineSet splineX, SplineSet splineY, float pos) {

        if (splineX != null) {
            this.offsetX = (float) splineX.getCurveFit().getPos(pos, 0);

        }
        if (splineY != null) {
            this.offsetY = (float) splineY.getCurveFit().getPos(pos, 0);

        }
    }

    public void transform(
            float locationX,
            float locationY,
            int width,
            int height,
            float[] point) {
        float x = point[0];
        float y = point[1];


        // A location from 0 to 1 maps to -1 to 1, so 0.5 gives 0, which cancels both the scale and
        // rotation terms and leaves only the offset shift.
        float fxEndNorm = (((locationX - .5f) * 2));
        float fyEndNorm = (((locationY - .5f) * 2));

        // ---------------------------------------------------------
        float fsX = x + offsetX;
        float fsY = y + offsetY;
        float fX = (fsX + scaleX * fxEndNorm);
        float fY = (fsY + scaleY * fyEndNorm);

        // ---------------------------------------------------------
        float rotX = (float) Math.toRadians(rotationX);
        // rotY is used as a multiplier on sx and sy, not as an angle passed to sin or cos.
        float rotY = (float) Math.toRadians(rotationY);

        double sx = -width * fxEndNorm * Math.sin(rotX) - height * fyEndNorm * Math.cos(rotX);
        double sy = width * fxEndNorm * Math.cos(rotX) - height * fyEndNorm * Math.sin(rotX);

        float offsetRotX = fX + rotY * (float) sx;
        float offsetRotY = fY + rotY * (float) sy;

        point[0] = offsetRotX;
        point[1] = offsetRotY;
    }

}
