package camera.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

import com.camera.preview.GLCameraView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.filter.FilterItem;

/**
 * The GL renderer behind GLCameraView: it is the CameraX preview's SurfaceProvider, draws the
 * preview texture through the filter pipeline and reads a frame back when a capture is requested.
 * install(GLCameraView) sets it on the view (RENDERMODE_WHEN_DIRTY); all GL work happens in the
 * Renderer callbacks, so nothing touches GL until the view's GL thread has a surface (never under
 * Robolectric, where requests then simply stay queued).
 */
public class CameraGLRenderer implements GLSurfaceView.Renderer, Preview.SurfaceProvider,
        SurfaceTexture.OnFrameAvailableListener {
    // Frames dropped after skipNextFrames(), so a stale picture is not shown after a switch.
    public static final int SKIP_FRAME_COUNT = 2;

    public final GLSurfaceView view;
    // Receives the CameraX result of each provided surface (surface released there).
    public final Executor executor;
    // Work queued for the GL thread; run (under the list's monitor) at the start of each frame.
    public final List<Runnable> pendingRunnables = new ArrayList<>();
    public RenderCallback callback;
    public GlFilterPipeline pipeline;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public int viewWidth;
    public int viewHeight;
    public volatile int framesToSkip;
    public volatile boolean captureRequested;
    // True once the view's GL thread has created the surface; until then requestRender is not
    // called (it throws on a GLSurfaceView without renderer/GL thread) and queued work waits for
    // the first frame.
    public volatile boolean glReady;
    private final float[] texMatrix = new float[16];

    public CameraGLRenderer(GLSurfaceView view) {
        this.view = view;
        this.executor = ContextCompat.getMainExecutor(view.getContext());
        this.pipeline = new GlFilterPipeline(view.getContext());
    }

    /**
     * CameraX asks for a preview surface: on the GL thread an external texture and its
     * SurfaceTexture are made (sized to the request), and a Surface on it is provided. When CameraX
     * is done with it, surface and texture are released.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        Size size = request.getResolution();
        queue(() -> {
            int texture = GlFilterPipeline.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            SurfaceTexture st = new SurfaceTexture(texture);
            st.setOnFrameAvailableListener(this);
            st.setDefaultBufferSize(size.getWidth(), size.getHeight());
            releaseTexture();
            surfaceTexture = st;
            textureId = texture;
            Surface surface = new Surface(st);
            request.provideSurface(surface, executor, result -> {
                surface.release();
                queue(() -> {
                    if (surfaceTexture == st) {
                        releaseTexture();
                    } else {
                        st.release();
                    }
                });
            });
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new GL context: the old programs and textures are gone.
        FilterItem item = pipeline.filterItem;
        pipeline = new GlFilterPipeline(view.getContext());
        pipeline.setFilterItem(item);
        // The preview SurfaceTexture is bound to the lost context and cannot be reattached;
        // its texture name means nothing here, so it is dropped without a glDeleteTextures.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        textureId = 0;
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        glReady = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        List<Runnable> work;
        synchronized (pendingRunnables) {
            work = new ArrayList<>(pendingRunnables);
            pendingRunnables.clear();
        }
        for (Runnable runnable : work) {
            runnable.run();
        }
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        if (framesToSkip > 0) {
            framesToSkip--;
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        pipeline.draw(textureId, true, texMatrix);
        if (captureRequested) {
            captureRequested = false;
            // RGBA rows bottom-up, as glReadPixels gives them; the receiver flips them.
            ByteBuffer frame = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4);
            GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frame);
            frame.rewind();
            if (callback != null) {
                callback.onFrame(frame, viewWidth, viewHeight);
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        requestRender();
    }

    /** The next drawn frame is read back and handed to the callback's onFrame. */
    public void requestCapture() {
        captureRequested = true;
        requestRender();
    }

    /** Selects the preview filter; applied on the GL thread at the next frame. */
    public void setFilter(FilterItem item) {
        queue(() -> pipeline.setFilterItem(item));
    }

    public void skipNextFrames() {
        framesToSkip = SKIP_FRAME_COUNT;
    }

    /** The camera was unbound: the preview texture is freed on the GL thread, the callback told. */
    public void release() {
        queue(this::releaseTexture);
        if (callback != null) {
            callback.onRelease();
        }
    }

    public void queue(Runnable runnable) {
        synchronized (pendingRunnables) {
            pendingRunnables.add(runnable);
        }
        requestRender();
    }

    public void requestRender() {
        if (glReady) {
            view.requestRender();
        }
    }

    /**
     * Makes a renderer the GL renderer of view (GLES 2, render when dirty) and sends its captured
     * frames to the view's camera callback as onPreviewFrame. Call once, from the view's
     * constructor or before the view is attached.
     */
    public static CameraGLRenderer install(GLCameraView view) {
        CameraGLRenderer renderer = new CameraGLRenderer(view);
        renderer.callback = new RenderCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onFrame(ByteBuffer frame, int width, int height) {
                if (view.cameraCallback != null) {
                    view.cameraCallback.onPreviewFrame(frame, width, height);
                }
            }
        };
        view.setEGLContextClientVersion(2);
        view.setPreserveEGLContextOnPause(true);
        view.setRenderer(renderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        view.renderer = renderer;
        return renderer;
    }

    private void releaseTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    /** Told about the renderer's life and given captured frames. */
    public interface RenderCallback {
        /** The GL surface was (re)created. */
        void onReady();

        /** The preview was released. */
        void onRelease();

        /** frame holds width * height * 4 RGBA bytes, bottom row first. */
        void onFrame(ByteBuffer frame, int width, int height);
    }
}
