// Stand-in for android-gif-drawable's native GIF decoder under Robolectric (not the library's code): decodes with javax.imageio and animates on the main looper.
package pl.droidsonroids.gif;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDrawable;
import org.w3c.dom.Node;

/**
 * Shadows the members of {@link GifDrawable} that the app and the framework's ImageView reach, so
 * nothing touches the native GifInfoHandle. Frames are composed into full-size Bitmaps once; while
 * running, the next frame is scheduled after the current frame's delay divided by the speed, with
 * scheduleSelf when the drawable has a callback (its view), else on a main-looper Handler.
 * setVisible and invalidateSelf are the library's own (they only call members shadowed here).
 */
@Implements(value = GifDrawable.class, isInAndroidSdk = false)
public class ShadowGifDrawable extends ShadowDrawable {
  @RealObject private GifDrawable real;

  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
  private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable advance = this::advance;
  /**
   * Every frame is composed once and kept as its own full-size bitmap from construction on, unlike
   * the library, which keeps one buffer bitmap and renders each frame into it when that frame is
   * due.
   */
  private Bitmap[] frames = new Bitmap[0];
  private int[] delays = new int[0]; // ms
  private boolean hasTransparency;
  private int width, height;
  private int loopCount = 1; // 1 = play once (no NETSCAPE2.0 block), 0 = forever
  private float speed = 1f;
  private int frameIndex, loop;
  private boolean running, completed, recycled;
  private ColorStateList tint;
  private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  private PorterDuffColorFilter tintFilter;

  /** The innermost constructor would read the native handle: only Drawable() (already run) is kept. */
  @Implementation
  protected void __constructor__(
      GifInfoHandle handle, GifDrawable cache, ScheduledThreadPoolExecutor executor, boolean onDraw) {}

  @Implementation
  protected void __constructor__(Resources res, int id) throws IOException {
    byte[] data;
    try (InputStream in = res.openRawResource(id)) {
      data = in.readAllBytes();
    }
    decode(data);
    TypedValue value = new TypedValue();
    res.getValue(id, value, true);
    int resDensity = value.density == TypedValue.DENSITY_DEFAULT ? DisplayMetrics.DENSITY_DEFAULT : value.density;
    int screenDensity = res.getDisplayMetrics().densityDpi;
    float scale = resDensity > 0 && resDensity != TypedValue.DENSITY_NONE && screenDensity > 0
        ? (float) screenDensity / resDensity : 1f;
    width = Math.round(frames[0].getWidth() * scale);
    height = Math.round(frames[0].getHeight() * scale);
    running = true; // the library plays from construction
    scheduleNext();
  }

  private void decode(byte[] data) throws IOException {
    Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
    if (!readers.hasNext()) throw new IOException("no GIF reader in this JDK");
    ImageReader reader = readers.next();
    try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
      reader.setInput(in, false, false);
      int count = reader.getNumImages(true);
      if (count < 1) throw new IOException("GIF has no frames");
      IIOMetadataNode screen = child(reader.getStreamMetadata() == null ? null
          : (IIOMetadataNode) reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
          "LogicalScreenDescriptor");
      int w = intAttr(screen, "logicalScreenWidth", 0), h = intAttr(screen, "logicalScreenHeight", 0);
      List<BufferedImage> images = new ArrayList<>();
      List<IIOMetadataNode> metas = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        BufferedImage img = reader.read(i);
        IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode desc = child(meta, "ImageDescriptor");
        w = Math.max(w, intAttr(desc, "imageLeftPosition", 0) + img.getWidth());
        h = Math.max(h, intAttr(desc, "imageTopPosition", 0) + img.getHeight());
        images.add(img);
        metas.add(meta);
        readLoopCount(meta);
      }
      int[] canvas = new int[w * h];
      frames = new Bitmap[count];
      delays = new int[count];
      for (int i = 0; i < count; i++) {
        BufferedImage img = images.get(i);
        IIOMetadataNode desc = child(metas.get(i), "ImageDescriptor");
        IIOMetadataNode gce = child(metas.get(i), "GraphicControlExtension");
        int left = intAttr(desc, "imageLeftPosition", 0), top = intAttr(desc, "imageTopPosition", 0);
        int fw = img.getWidth(), fh = img.getHeight();
        String disposal = gce == null ? "none" : gce.getAttribute("disposalMethod");
        int[] before = "restoreToPrevious".equals(disposal) ? canvas.clone() : null;
        int[] px = img.getRGB(0, 0, fw, fh, null, 0, fw);
        for (int y = 0; y < fh && top + y < h; y++) {
          for (int x = 0; x < fw && left + x < w; x++) {
            int c = px[y * fw + x];
            if ((c >>> 24) != 0) canvas[(top + y) * w + left + x] = c; // transparent index keeps what is below
          }
        }
        for (int c : canvas) if ((c >>> 24) != 0xff) { hasTransparency = true; break; }
        frames[i] = Bitmap.createBitmap(canvas, w, h, Bitmap.Config.ARGB_8888);
        int delay = intAttr(gce, "delayTime", 0) * 10; // hundredths of a second
        delays[i] = delay <= 10 ? 100 : delay; // 0/10 ms delays play at 100 ms, as browsers do
        if (before != null) {
          canvas = before;
        } else if ("restoreToBackgroundColor".equals(disposal)) {
          for (int y = top; y < Math.min(h, top + fh); y++)
            for (int x = left; x < Math.min(w, left + fw); x++) canvas[y * w + x] = 0;
        }
      }
    } finally {
      reader.dispose();
    }
  }

  private void readLoopCount(IIOMetadataNode meta) {
    IIOMetadataNode apps = child(meta, "ApplicationExtensions");
    for (Node n = apps == null ? null : apps.getFirstChild(); n != null; n = n.getNextSibling()) {
      IIOMetadataNode app = (IIOMetadataNode) n;
      if ("NETSCAPE".equals(app.getAttribute("applicationID")) && app.getUserObject() instanceof byte[]) {
        byte[] u = (byte[]) app.getUserObject();
        if (u.length >= 3 && u[0] == 1) loopCount = (u[1] & 0xff) | (u[2] & 0xff) << 8;
      }
    }
  }

  private static IIOMetadataNode child(IIOMetadataNode parent, String name) {
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (name.equals(n.getNodeName())) return (IIOMetadataNode) n;
    }
    return null;
  }

  private static int intAttr(IIOMetadataNode node, String name, int fallback) {
    String v = node == null ? "" : node.getAttribute(name);
    return v.isEmpty() ? fallback : Integer.parseInt(v);
  }

  // --- animation ---

  private void scheduleNext() {
    unschedule();
    if (!running || recycled || frames.length < 2) return;
    // Frames advance on the main thread, through the view's scheduleSelf or a main-looper post,
    // not on the library's render executor, so a frame changes only when Robolectric's main looper
    // runs the posted step at its uptime.
    long when = SystemClock.uptimeMillis() + Math.max(1L, (long) (delays[frameIndex] / speed));
    if (real.getCallback() != null) {
      real.scheduleSelf(advance, when);
    } else {
      mainHandler.postAtTime(advance, when);
    }
  }

  private void unschedule() {
    mainHandler.removeCallbacks(advance);
    real.unscheduleSelf(advance);
  }

  /** The current frame's delay has passed: show the next one, ending a loop after the last frame. */
  private void advance() {
    if (!running || recycled) return;
    if (frameIndex + 1 < frames.length) {
      frameIndex++;
      real.invalidateSelf();
      scheduleNext();
      return;
    }
    int finished = loop++;
    if (loopCount != 0 && loop >= loopCount) {
      running = false; // stays on the last frame
      completed = true;
    } else {
      frameIndex = 0;
      real.invalidateSelf();
      scheduleNext();
    }
    for (AnimationListener l : listeners) l.onAnimationCompleted(finished);
  }

  @Implementation
  protected void start() {
    if (running || recycled) return;
    if (completed) {
      completed = false;
      loop = 0;
      frameIndex = 0;
      real.invalidateSelf();
    }
    running = true;
    scheduleNext();
  }

  @Implementation
  protected void stop() {
    running = false;
    unschedule();
  }

  /** Back to the first frame and loop, then playing (what the library's reset does). */
  @Implementation
  protected void reset() {
    if (recycled) return;
    frameIndex = 0;
    loop = 0;
    completed = false;
    running = true;
    real.invalidateSelf();
    scheduleNext();
  }

  @Implementation protected boolean isRunning() { return running; }
  @Implementation protected boolean isPlaying() { return running; }
  @Implementation protected void pause() { stop(); }

  @Implementation
  protected void recycle() {
    stop();
    recycled = true;
    for (Bitmap b : frames) b.recycle();
  }

  @Implementation protected boolean isRecycled() { return recycled; }

  @Implementation
  protected void setLoopCount(int count) {
    if (count < 0 || count > 0xffff) throw new IllegalArgumentException("Loop count of range <0, 65535>");
    loopCount = count;
  }

  @Implementation protected int getLoopCount() { return loopCount; }

  @Implementation
  protected void setSpeed(float factor) {
    if (!(factor > 0f)) throw new IllegalArgumentException("Speed factor is not positive");
    speed = factor;
    if (running) scheduleNext(); // the current frame's wait restarts at the new speed
  }

  @Implementation protected void addAnimationListener(AnimationListener l) { listeners.add(l); }
  @Implementation protected boolean removeAnimationListener(AnimationListener l) { return listeners.remove(l); }
  @Implementation protected int getNumberOfFrames() { return frames.length; }
  @Implementation protected int getCurrentFrameIndex() { return frameIndex; }
  @Implementation protected int getCurrentLoop() { return loop; }
  @Implementation protected boolean isAnimationCompleted() { return completed; }
  /**
   * Returns the stored frame bitmap itself, where the library returns a copy of its buffer, so a
   * caller that draws on or recycles the returned bitmap changes what this drawable shows from
   * then on.
   */
  @Implementation protected Bitmap getCurrentFrame() { return frames[frameIndex]; }
  @Implementation protected int getFrameDuration(int index) { return delays[index]; }

  @Implementation
  protected int getDuration() {
    int sum = 0;
    for (int d : delays) sum += d;
    return sum;
  }

  @Implementation
  public String toString() {
    return "GifDrawable stand-in " + width + "x" + height + ", " + frames.length + " frames";
  }

  // --- Drawable side ---

  @Implementation
  protected void draw(Canvas canvas) {
    if (recycled || frames.length == 0) return;
    boolean useTint = tintFilter != null && paint.getColorFilter() == null;
    if (useTint) paint.setColorFilter(tintFilter);
    canvas.drawBitmap(frames[frameIndex], null, real.getBounds(), paint);
    if (useTint) paint.setColorFilter(null);
  }

  @Implementation protected void onBoundsChange(Rect bounds) {} // draw() scales into getBounds()
  @Implementation protected int getIntrinsicWidth() { return width; }
  @Implementation protected int getIntrinsicHeight() { return height; }

  @Implementation
  protected int getOpacity() {
    return hasTransparency || paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
  }

  @Implementation
  protected void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    real.invalidateSelf();
  }

  @Implementation protected int getAlpha() { return paint.getAlpha(); }

  @Implementation
  protected void setColorFilter(ColorFilter filter) {
    paint.setColorFilter(filter);
    real.invalidateSelf();
  }

  @Implementation protected ColorFilter getColorFilter() { return paint.getColorFilter(); }
  @Implementation protected void setFilterBitmap(boolean filter) { paint.setFilterBitmap(filter); }
  @Implementation protected void setDither(boolean dither) { paint.setDither(dither); }

  @Implementation
  protected void setTintList(ColorStateList list) {
    tint = list;
    updateTint();
    real.invalidateSelf();
  }

  @Implementation
  protected void setTintMode(PorterDuff.Mode mode) {
    tintMode = mode;
    updateTint();
    real.invalidateSelf();
  }

  @Implementation
  protected boolean isStateful() {
    return tint != null && tint.isStateful();
  }

  @Implementation
  protected boolean onStateChange(int[] state) {
    if (tint == null || tintMode == null) return false;
    updateTint();
    return true;
  }

  private void updateTint() {
    tintFilter = tint == null || tintMode == null ? null
        : new PorterDuffColorFilter(tint.getColorForState(real.getState(), tint.getDefaultColor()), tintMode);
  }
}
