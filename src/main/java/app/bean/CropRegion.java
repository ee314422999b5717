/*
 * Plain holder for a crop rectangle and an integer rotation.
 */
package app.bean;

import android.graphics.RectF;

public class CropRegion {
    public RectF bounds;
    public int rotation;// 默认是 0
}
