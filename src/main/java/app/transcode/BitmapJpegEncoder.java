/*
 * Turns a bitmap resource into JPEG bytes at quality 100 by compressing it into an in-memory
 * stream.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.codec.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;

public class BitmapJpegEncoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    /**
     * 将 Bitmap 压缩为 JPEG 字节数组
     */
    @Override // app.transcode.ResourceTranscoder
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(format, quality, baos);
        // The source resource is recycled right after compression, so callers must not use it
        // afterwards; the returned bytes are wrapped in a new resource.
        resource.recycle();
        return new BytesResource(baos.toByteArray());
    }
}
