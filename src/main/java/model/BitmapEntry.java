/*
 * Plain holder for a bitmap with an update time and a counter; it has no behaviour of its own.
 */
package model;

import android.graphics.Bitmap;

public class BitmapEntry {

	public long updateTime;

	public int times;

	public Bitmap bitmap;

}
