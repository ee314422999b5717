/*
 * Loads a drawable resource from pluginContext. It tries AppCompatResources first, wrapping the
 * context in the given theme when there is one. Otherwise it falls back to Resources.getDrawable
 * with that theme or the context's own theme.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

import compat.core.ContextDrawables;
import compat.core.ResourcesHelper;

public final class DrawableLoader {
  /**
   * Shared by all calls: once a NoClassDefFoundError clears it, every later call goes straight to
   * the Resources path. It is volatile, so other threads see that change.
   */
  public static volatile boolean nativeEnabled = true;

  public static Drawable loadDrawable(Context baseContext, Context pluginContext, int id,
      @Nullable Resources.Theme theme) {
    try {
      if (nativeEnabled) {
        return AppCompatResources.getDrawable(
            theme != null ? new ContextThemeWrapper(pluginContext, theme) : pluginContext, id);
      }
    } catch (NoClassDefFoundError e) {
      nativeEnabled = false;
    } catch (IllegalStateException e) {
      // Only a context from another package is retried through ContextDrawables; for the same
      // package the exception is rethrown to the caller.
      if (!baseContext.getPackageName().equals(pluginContext.getPackageName())) {
        Object lock = ContextDrawables.lock;
        return ContextDrawables.DrawableAccess.getDrawable(pluginContext, id);
      }
      throw e;
    } catch (Resources.NotFoundException e) {
      // Fall back to loading from the context's resources below.
    }

    // Reached when nativeEnabled is false, or after a NoClassDefFoundError or
    // Resources.NotFoundException.
    if (theme == null) {
      theme = pluginContext.getTheme();
    }

    Resources resources = pluginContext.getResources();
    ThreadLocal<TypedValue> typedValueCache = ResourcesHelper.typedValueCache;
    return resources.getDrawable(id, theme);
  }
}
