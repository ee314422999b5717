/*
 * Collects keyed points with addPoint; buildSpline then sorts them by position, drops repeated
 * positions and hands the result to CurveFit.get, storing the fit in spline. evaluate is separate
 * from the fit: it maps a time value to a periodic shape chosen by mode. positions and values are
 * parallel arrays, row i of values belonging to positions[i].
 */
package app.curve;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

/**
 * Holds up to ten keyed points, each a position with three values, and fits a CurveFit through
 * them. mode picks the waveform used by evaluate.
 */
public abstract class CurveSpline {
        public int mode = 0;

        public String name;
        public int pointCount;
        public CurveFit spline;
        public long duration;

        // single dimension
        public int[] positions = new int[10];
        public float[][] values = (float[][]) Array.newInstance(float.class, 10, 3);
        public float[] newPoints = new float[3];
        public boolean enabled = false;
        public float lastValue = Float.NaN;


        public void buildSpline(int start) {
            // With no points the spline keeps its old value and only an error line is printed.
            if (pointCount == 0) {
                System.err.println("Error no points added to " + name);
                return;
            }
            final int[] position = positions;
            final float[][] values2 = values;
            int start1 = 0; // Always start from 0
            int end = pointCount - 1;
            int[] stack = new int[position.length + 10];
            int top = 0;
            // Index pairs are pushed right then left, so each pop yields the left bound first;
            // each range pivots on its rightmost position, and value rows are swapped along with
            // their positions.
            stack[top++] = end;
            stack[top++] = start1;

            // iterative quicksort of the points by position
            while (top > 0) {
                int l = stack[--top];
                int r = stack[--top];

                if (l < r) {
                    int p = position[r];
                    int i = l;
                    int j = l;

                    while (i < r) {
                        if (position[i] <= p) {
                            int tmpPos = position[j];
                            position[j] = position[i];
                            position[i] = tmpPos;
                            float[] tmpVal = values2[j];
                            values2[j] = values2[i];
                            values2[i] = tmpVal;
                            j++;
                        }
                        i++;
                    }

                    int tmpPos2 = position[j];
                    position[j] = position[r];
                    position[r] = tmpPos2;
                    float[] tmpVal2 = values2[j];
                    values2[j] = values2[r];
                    values2[r] = tmpVal2;

                    stack[top++] = j - 1;
                    stack[top++] = l;
                    stack[top++] = r;
                    stack[top++] = j + 1;
                }
            }

            int len = 1;
            int i;
            // Counts distinct positions in the now sorted array; positions 0, 0, 50, 100 give len
            // 3.
            for (i = 1; i < pointCount; i++) {
                if (position[i] != position[i - 1]) {
                    len++;
                }
            }


            if (len == 0) len = 1;
            double[] timePoint = new double[len];
            double[][] values = new double[len][3];

            int k = 0;
            for (int j = 0; j < pointCount; j = j + 1) {
                // Of each run of equal positions only the first row after sorting is kept, and
                // positions become times scaled by 0.01, so position 50 becomes time 0.5.
                if (j > 0 && positions[j] == positions[j - 1]) {
                    continue;
                }

                timePoint[k] = positions[j] * 0.01;

                values[k][0] = this.values[j][0];
                values[k][1] = this.values[j][1];
                values[k][2] = this.values[j][2];
                k++;
            }

            // duration, truncated to int, is passed as CurveFit.get's first argument.
            spline = CurveFit.get((int) duration, timePoint, values);

        }


        public float evaluate(float t) {
        float v = t;
        switch (mode) {
            case 0:
                return (float) Math.sin(v * 6.2831855F);
            case 1:
                return Math.signum(v * 6.2831855F);
            case 2:
                return 1 - Math.abs(v);
            // Cases 3 and 4 are opposite sawtooth ramps of period one: at t 0.25 case 3 gives 0.5
            // and case 4 gives -0.5; Java's remainder keeps the sign of a negative t.
            case 3:
                return (((v * 2 + 1) % 2) - 1);
            case 4:
                return (1 - (((v * 2 + 1)) % 2));
            case 5:
                return (float) (Math.cos(v * 6.2831855F));
            // Case 6 gives 1 at t 0.25 and 0 at t 0.5, since door is 0 and 1 there.
            case 6:
                float door = (1 - Math.abs(v * 4 % 4 - 2));
                return (1 - door * door);

            default:
                return (float) Math.sin(v * 6.2831855F);

        }
    }


     public void addPoint(int position, float v, float v1, int type, float v2) {
        positions[pointCount] = position;
        values[pointCount][0 ] = v;
        values[pointCount][1] = v1;
        values[pointCount][2] = v2;

        // type is not stored per point; only the largest type seen becomes mode.
        mode = Math.max(mode, type);
        pointCount++;
    }


    @Override
    public String toString() {
        // A null name starts the string with "null", by Java string concatenation.
        String ret = name;

        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            ret += "[" + positions[i] + " , " + df.format(values[i][0]) + " , " + df.format(values[i][1]) + " , " + df.format(values[i][2]) + "] ";

        }
        return ret;
    }

}
