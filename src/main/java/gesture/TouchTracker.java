/*
 * Holds a touch's drag flag, its start and current points, and an empty listener type, and
 * computes the distance between two points.
 */
package gesture;

import android.graphics.PointF;

public class TouchTracker {


    public interface Listener {

    }

    public boolean dragging = false;
    public PointF downPoint = new PointF();
    public PointF currentPoint = new PointF();

    /**
     * Takes the distance between the two arguments, not between the fields; for example, (0,0) to
     * (3,4) gives 5.
     */
    public final float distance(PointF downPoint, PointF currentPoint) {
        float xDiff = currentPoint.x - downPoint.x;
        float yDiff = currentPoint.y - downPoint.y;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    public Listener listener;
}
