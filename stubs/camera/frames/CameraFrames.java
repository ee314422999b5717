// Stand-in for the device camera's frames: Robolectric's camera (ShadowCameraManager) opens but
// delivers no images, so this makes YUV_420_888 frames from pixels it draws itself; and for the GL
// preview's read-back, which needs a GL thread that Robolectric never starts.
package camera.frames;

import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.camera3.CameraController;
import camera.gl.CameraGLRenderer;

import java.nio.ByteBuffer;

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
        for (int row = height - 1; row >= 0; row--) {
            for (int col = 0; col < width; col++) {
                int argb = picture[row * width + col];
                frame.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
        }
        frame.rewind();
        renderer.callback.onFrame(frame, width, height);
        return true;
    }

    /**
     * What the preview shows at width x height: the newest frame's luma (a 480x640 first frame
     * until one is fed) scaled to that size, as grey ARGB pixels, top row first.
     */
    public static int[] picture(int width, int height) {
        ImageProxy source = latest != null ? latest : frame(480, 640, 0, 0);
        ImageProxy.PlaneProxy luma = source.getPlanes()[0];
        ByteBuffer y = luma.getBuffer();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int grey = y.get(row * source.getHeight() / height * luma.getRowStride() + col * source.getWidth() / width) & 0xff;
                pixels[row * width + col] = 0xff000000 | grey << 16 | grey << 8 | grey;
            }
        }
        return pixels;
    }

    /** The newest frame handed to the analysis, which the preview shows. */
    private static volatile ImageProxy latest;

    /**
     * A frame of a moving diagonal gradient: Y plane (pixel stride 1) and interleaved V/U chroma
     * (pixel stride 2, as NV21), all in heap buffers; rotation 90 as a back camera's sensor gives.
     */
    public static ImageProxy frame(int width, int height, int index, long timestamp) {
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                y[row * width + col] = (byte) ((row + col + index * 8) & 0xff);
            }
        }
        byte[] vu = new byte[width * height / 2];
        for (int k = 0; k < vu.length; k += 2) {
            vu[k] = (byte) 160;     // V
            vu[k + 1] = (byte) 96;  // U
        }
        ImageProxy.PlaneProxy[] planes = {
                plane(ByteBuffer.wrap(y), width, 1),
                plane(ByteBuffer.wrap(vu, 1, vu.length - 1).slice(), width, 2),
                plane(ByteBuffer.wrap(vu, 0, vu.length - 1).slice(), width, 2),
        };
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
                return 90;
            }

            @Override
            public void populateExifData(ExifData.Builder builder) {
            }
        };
        return new ImageProxy() {
            private Rect crop = new Rect(0, 0, width, height);

            @Override
            public void close() {
            }

            @Override
            public Rect getCropRect() {
                return crop;
            }

            @Override
            public void setCropRect(Rect rect) {
                crop = rect == null ? new Rect(0, 0, width, height) : rect;
            }

            @Override
            public int getFormat() {
                return android.graphics.ImageFormat.YUV_420_888;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public int getWidth() {
                return width;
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
