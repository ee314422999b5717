/*
 * Decodes a local file into an ImageResult whose bounds match the bitmap's pixel size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * An image read from a local file.
 */
public class FileSource extends ImageRequest {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public ImageResult build() {
        ImageResult result = new ImageResult();
        result.bounds = new RectF();
        // A null file, or a file BitmapFactory cannot decode, leaves the drawable null and the
        // bounds at all zeros.
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            result.drawable = new BitmapDrawable(null, bitmap);
            result.bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return result;
    }
}
