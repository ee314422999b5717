/*
 * Holds a thumbnail's content Uri and bitmap and turns the bitmap upright at construction when a
 * rotation is given; the nested type pairs a capture time with a content Uri.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/**
 * Class containing properties for a thumbnail.
 */
public class Thumbnail {
    public Bitmap bitmap;
    public Uri uri;
    public String path;

    public static final int DEFAULT_ROTATION = 0;

    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
    }


    public Thumbnail(Uri uri, Bitmap bitmap, int rotation) {
        this.uri = uri;
        if (bitmap == null) {
            this.bitmap = null;
        }
        else {
            // Rotates about the bitmap centre with filtering; a zero rotation keeps the given
            // bitmap as it is.
            if (rotation != 0) {
                Matrix m = new Matrix();
                m.setRotate(rotation, (float) bitmap.getWidth() * 0.5f, (float) bitmap.getHeight() * 0.5f);
                try {
                    Bitmap rotatedBitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            m,
                            true);
                    // The source is recycled when a new bitmap was created, so a caller must not
                    // reuse the bitmap it passed with a nonzero rotation.
                    if (rotatedBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = rotatedBitmap;
                    }
                } catch (Throwable t) {
                    // Any Throwable, including an out-of-memory error while allocating the rotated
                    // copy, leaves the unrotated bitmap in place.
                    Log.w("Thumbnail", "Failed to rotate thumbnail", t);
                    // fallback to the non-rotated thumbnail
                }
            }
            this.bitmap = bitmap;
        }
    }
    public static class ImageRef {
        public final long dateTaken;
        public final Uri contentUri;
        public ImageRef(long dateTaken, int orientation, Uri contentUri) {
            this.dateTaken = dateTaken;
            this.contentUri = contentUri;
        }
    }


}
