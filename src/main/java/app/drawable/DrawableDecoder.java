/*
 * Glide decoder that wraps an already-built Drawable source in a GenericDrawableResource, ignoring
 * width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {
  @Override
  public Resource decode(@NonNull Object source, int width, int height,
      @NonNull Options options) throws IOException {
    Drawable drawable = (Drawable) source;
    return drawable != null ? new GenericDrawableResource(drawable) : null;
  }

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
    Drawable drawable = (Drawable) source;
    // Claims every source. A non-Drawable source makes the cast above throw ClassCastException
    // rather than returning false.
    return true;
  }
}
