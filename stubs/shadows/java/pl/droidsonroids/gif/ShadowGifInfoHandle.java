// Stand-in for android-gif-drawable's native GifInfoHandle under Robolectric (not the library's code): ShadowGifDrawable does the decoding.
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.util.CloseGuard;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GifDrawable(Resources, int) reaches {@code new GifInfoHandle(AssetFileDescriptor)} through its
 * this(...) chain before any shadowed constructor body runs, so this class must neither load the
 * native library (its static initializer) nor open the descriptor natively. The handle stays
 * empty; ShadowGifDrawable never reads it.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
  @Implementation
  protected static void __staticInitializer__() {}

  @Implementation
  protected void __constructor__(AssetFileDescriptor afd) throws IOException {
    // Robolectric opens a fresh descriptor for it. afd.close() would need java.io opened to
    // reflection (Robolectric's FileDescriptor interceptor), so the JDK closes the descriptor.
    FileDescriptor fd = afd.getFileDescriptor();
    if (fd != null && fd.valid()) new FileInputStream(fd).close();
    try { // and the ParcelFileDescriptor's CloseGuard is told, so it does not report a leak
      Field guard = ParcelFileDescriptor.class.getDeclaredField("mGuard");
      guard.setAccessible(true);
      ((CloseGuard) guard.get(afd.getParcelFileDescriptor())).close();
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      // only a log line is at stake
    }
  }
}
