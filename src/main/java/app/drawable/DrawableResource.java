/*
 * Base Glide resource that holds a non-null drawable. get hands out a copy from the drawable's
 * ConstantState when it has one. initialize prepares the backing bitmap of bitmap and GIF
 * drawables.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable>
    implements Resource, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    // A null drawable throws NullPointerException with this message, so subclasses can use
    // drawable without checks.
    this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
  }

  // Returns a new drawable from the constant state when there is one.
  @NonNull
  @Override
  public Object get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      // Without a constant state every caller gets this same instance, so changes made by one
      // caller, such as bounds, are seen by all.
      return drawable;
    } else {
      return constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    Bitmap bitmap;
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof GifDrawable) {
      bitmap = ((GifDrawable) drawable).getFirstFrame();
    } else {
      // Other drawable types have no bitmap to prepare.
      return;
    }
    bitmap.prepareToDraw();
  }
}
