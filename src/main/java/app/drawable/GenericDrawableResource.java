/*
 * Resource for any Drawable type, sized from its intrinsic dimensions, with nothing to release on
 * recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
  public GenericDrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Override
  public int getSize() {
    // Assumes 4 bytes per pixel: 100x50 gives 20000. A drawable with no intrinsic size (-1 by -1)
    // gives 4, and a negative product is raised to 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
