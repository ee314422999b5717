// Stand-in for the device camera's frames: Robolectric's camera (ShadowCameraManager) opens but
// delivers no images, so this makes YUV_420_888 frames and JPEG photos of a picture it is given or draws itself; and for the GL
// preview's read-back and drawing (the filter it draws with), which need a GL thread that Robolectric never starts.
package camera.frames;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.camera3.CameraController;
import app.filter.FilterConfig;
import app.filter.FilterItem;
import camera.gl.CameraGLRenderer;

import android.graphics.Matrix;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hands frames to the analysis path as CameraX's ImageAnalysis would: to the analyzer the app set
 * on its ImageAnalysis use case, on the app's analysis executor, while that use case is bound.
 */
public final class CameraFrames {
    private CameraFrames() {
    }

    /**
     * Queues count frames of the controller's analysis size on its analysis executor; returns how
     * many were queued (none while the analysis use case is not bound).
     */
    public static int feed(CameraController controller, int count) {
        ProcessCameraProvider provider = controller.cameraProvider;
        if (provider == null || controller.imageAnalysis == null || !provider.isBound(controller.imageAnalysis)) {
            return 0;
        }
        int width = controller.analysisSize.getWidth();
        int height = controller.analysisSize.getHeight();
        for (int i = 0; i < count; i++) {
            ImageProxy frame = frame(width, height, i, System.nanoTime());
            latest = frame;
            controller.ioExecutor.execute(() -> controller.zoomListener.analyze(frame));
        }
        return count;
    }

    /**
     * Answers a capture the renderer was asked for while it has no GL surface: hands its callback
     * the view's pixels as glReadPixels would give them (RGBA, bottom row first): the preview
     * picture of the newest frame. Returns whether a capture was answered.
     */
    public static boolean readBack(CameraGLRenderer renderer) {
        if (renderer.glReady || !renderer.captureRequested) {
            return false;
        }
        renderer.captureRequested = false;
        int width = renderer.view.getWidth();
        int height = renderer.view.getHeight();
        int[] picture = picture(width, height);
        ByteBuffer frame = ByteBuffer.allocateDirect(width * height * 4);
        // GL gives RGBA bytes, which a device's bitmap reads as they are; the host's bitmap may read
        // its bytes in another order (BGRA), so they are given in the order it reads them
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.copyPixelsFromBuffer(ByteBuffer.wrap(new byte[] {1, 2, 3, (byte) 255}));
        boolean rgba = Color.red(probe.getPixel(0, 0)) == 1;
        for (int row = height - 1; row >= 0; row--) {
            for (int col = 0; col < width; col++) {
                int argb = picture[row * width + col];
                byte red = (byte) (argb >> 16);
                byte blue = (byte) argb;
                frame.put(rgba ? red : blue).put((byte) (argb >> 8)).put(rgba ? blue : red).put((byte) (argb >>> 24));
            }
        }
        frame.rewind();
        renderer.callback.onFrame(frame, width, height);
        // a camera's photo takes longer than the next preview frame: the photos asked for come after it
        List<Runnable> photos;
        synchronized (captures) {
            photos = new ArrayList<>(captures);
            captures.clear();
        }
        photos.forEach(Runnable::run);
        return true;
    }

    /** The photos the app's ImageCapture was asked for (ShadowImageCapture), answered at the next read-back. */
    private static final List<Runnable> captures = new ArrayList<>();

    /**
     * Queues a photo of the scene for a capture: a JPEG of the given buffer size (a back camera's
     * sensor size, the picture turned a quarter as rotation says), handed to the answer at the next
     * read-back.
     */
    public static void capture(Size size, int rotation, Consumer<ImageProxy> answer) {
        synchronized (captures) {
            captures.add(() -> answer.accept(photo(size.getWidth(), size.getHeight(), rotation)));
        }
    }

    private static ImageProxy photo(int width, int height, int rotation) {
        int uprightWidth = rotation % 180 != 0 ? height : width;
        int uprightHeight = width * height / uprightWidth;
        Bitmap upright = Bitmap.createBitmap(upright(uprightWidth, uprightHeight), uprightWidth, uprightHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(-rotation); // as the sensor sees it
        Bitmap sensor = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), matrix, true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        sensor.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        ImageProxy.PlaneProxy[] planes = {plane(ByteBuffer.wrap(jpeg.toByteArray()), 0, 0)};
        return image(android.graphics.ImageFormat.JPEG, width, height, rotation, System.nanoTime(), planes);
    }

    /** The filter the preview last drew with (draw) and its strength; null and 0 before a draw. */
    public static volatile FilterItem filter;
    public static volatile float strength;

    /**
     * Draws a preview frame as the renderer's GL thread would, which Robolectric never starts (its GL
     * calls do nothing): the work queued for that thread runs (a filter the app chose reaches the
     * renderer's pipeline), the pipeline draws (reading its filter's lookup table from the assets),
     * and the filter and the strength it drew with are recorded.
     */
    public static void draw(CameraGLRenderer renderer) {
        List<Runnable> work;
        synchronized (renderer.pendingRunnables) {
            work = new ArrayList<>(renderer.pendingRunnables);
            renderer.pendingRunnables.clear();
        }
        work.forEach(Runnable::run);
        renderer.pipeline.draw(renderer.textureId, true, null);
        filter = renderer.pipeline.filterItem;
        Float stored = FilterConfig.getInstance().strengths.get(filter); // as the pipeline reads it
        strength = stored != null ? stored : 0.8f;
    }

    /**
     * What the preview shows at width x height: the newest frame (the first frame until one is
     * fed) turned upright and scaled to that size, as ARGB pixels, top row first.
     */
    public static int[] picture(int width, int height) {
        ImageProxy source = latest != null ? latest : frame(480, 640, 0, 0);
        ImageProxy.PlaneProxy[] planes = source.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int bufferWidth = source.getWidth();
        int bufferHeight = source.getHeight();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // upright (col, row) of a bufferHeight x bufferWidth picture: the buffer turned 90 degrees clockwise
                int bx = row * bufferWidth / height;
                int by = bufferHeight - 1 - col * bufferHeight / width;
                int chroma = (by / 2) * bufferWidth + (bx / 2) * 2;
                pixels[row * width + col] = argb(y.get(by * bufferWidth + bx) & 0xff, (u.get(chroma) & 0xff) - 128, (v.get(chroma) & 0xff) - 128);
            }
        }
        return pixels;
    }

    private static int argb(int luma, int cb, int cr) {
        int r = Math.max(0, Math.min(255, Math.round(luma + 1.402f * cr)));
        int g = Math.max(0, Math.min(255, Math.round(luma - 0.344f * cb - 0.714f * cr)));
        int b = Math.max(0, Math.min(255, Math.round(luma + 1.772f * cb)));
        return 0xff000000 | r << 16 | g << 8 | b;
    }

    /**
     * What the stand-in camera sees, upright (the start host's -Dstart.scene, or a test's); while
     * null it sees a moving diagonal grey gradient.
     */
    public static volatile Bitmap scene;

    /** The newest frame handed to the analysis, which the preview shows. */
    private static volatile ImageProxy latest;

    /**
     * A frame of the scene for an upright width x height analysis: as a back camera's sensor gives
     * it, a height x width buffer turned a quarter (rotation 90), YUV_420_888 with a Y plane (pixel
     * stride 1) and interleaved V/U chroma (pixel stride 2, as NV21), all in heap buffers.
     */
    public static ImageProxy frame(int width, int height, int index, long timestamp) {
        int bufferWidth = height;
        int bufferHeight = width;
        int[] upright = scene != null ? upright(width, height) : null;
        byte[] y = new byte[bufferWidth * bufferHeight];
        byte[] vu = new byte[bufferWidth * bufferHeight / 2];
        for (int by = 0; by < bufferHeight; by++) {
            for (int bx = 0; bx < bufferWidth; bx++) {
                int col = bufferHeight - 1 - by;
                int row = bx;
                int rgb = upright == null ? gradient(col, row, index) : upright[row * width + col];
                int r = rgb >> 16 & 0xff;
                int g = rgb >> 8 & 0xff;
                int b = rgb & 0xff;
                y[by * bufferWidth + bx] = (byte) Math.round(0.299f * r + 0.587f * g + 0.114f * b);
                if (by % 2 == 0 && bx % 2 == 0) {
                    int chroma = (by / 2) * bufferWidth + bx;
                    vu[chroma] = (byte) Math.round(128 + 0.5f * r - 0.419f * g - 0.081f * b);       // V
                    vu[chroma + 1] = (byte) Math.round(128 - 0.169f * r - 0.331f * g + 0.5f * b);   // U
                }
            }
        }
        ImageProxy.PlaneProxy[] planes = {
                plane(ByteBuffer.wrap(y), bufferWidth, 1),
                plane(ByteBuffer.wrap(vu, 1, vu.length - 1).slice(), bufferWidth, 2),
                plane(ByteBuffer.wrap(vu, 0, vu.length - 1).slice(), bufferWidth, 2),
        };
        return image(android.graphics.ImageFormat.YUV_420_888, bufferWidth, bufferHeight, 90, timestamp, planes);
    }

    private static int gradient(int col, int row, int index) {
        return 0x010101 * ((col + row + index * 8) & 0xff);
    }

    /** What the camera sees at width x height, upright, as ARGB pixels: the scene scaled to fill it, its middle kept, or the gradient. */
    private static int[] upright(int width, int height) {
        int[] upright = new int[width * height];
        if (scene == null) {
            for (int i = 0; i < upright.length; i++) {
                upright[i] = 0xff000000 | gradient(i % width, i / width, 0);
            }
            return upright;
        }
        float scale = Math.max(width / (float) scene.getWidth(), height / (float) scene.getHeight());
        Bitmap filled = Bitmap.createScaledBitmap(scene, Math.max(width, Math.round(scene.getWidth() * scale)),
                Math.max(height, Math.round(scene.getHeight() * scale)), true);
        filled.getPixels(upright, 0, width, (filled.getWidth() - width) / 2, (filled.getHeight() - height) / 2, width, height);
        return upright;
    }

    private static ImageProxy image(int format, int bufferWidth, int bufferHeight, int rotation, long timestamp, ImageProxy.PlaneProxy[] planes) {
        ImageInfo info = new ImageInfo() {
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getRotationDegrees() {
                return rotation;
            }

            @Override
            public void populateExifData(ExifData.Builder builder) {
            }
        };
        return new ImageProxy() {
            private Rect crop = new Rect(0, 0, bufferWidth, bufferHeight);

            @Override
            public void close() {
            }

            @Override
            public Rect getCropRect() {
                return crop;
            }

            @Override
            public void setCropRect(Rect rect) {
                crop = rect == null ? new Rect(0, 0, bufferWidth, bufferHeight) : rect;
            }

            @Override
            public int getFormat() {
                return format;
            }

            @Override
            public int getHeight() {
                return bufferHeight;
            }

            @Override
            public int getWidth() {
                return bufferWidth;
            }

            @Override
            public ImageProxy.PlaneProxy[] getPlanes() {
                return planes;
            }

            @Override
            public ImageInfo getImageInfo() {
                return info;
            }

            @Override
            public Image getImage() {
                return null;
            }
        };
    }

    private static ImageProxy.PlaneProxy plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new ImageProxy.PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer.duplicate();
            }
        };
    }
}
