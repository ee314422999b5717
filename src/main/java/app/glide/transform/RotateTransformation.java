/*
 * Rotates each Glide-loaded bitmap by a fixed angle and gives Glide a cache identity built from
 * that angle. equals and hashCode keep memory-cache entries for different angles apart, and
 * updateDiskCacheKey does the same for the disk cache.
 */
package app.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that turns the loaded bitmap by a number of degrees (clockwise; negative
 * turns back), so a cover made for a rotated screen shows upright.
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "app.glide.transform.RotateTransformation";
    /**
     * Encoded once so that each disk-key update reuses the same bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    public final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result's size comes from the rotated source.
        return TransformationUtils.rotateImage(toTransform, degrees);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + degrees;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The angle follows the id as four big-endian bytes, so 90 and -90 give different disk
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(degrees).array());
    }
}
