package camera.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

/**
 * Off-screen filtering of a bitmap: an EGL pbuffer of the given size whose context is current on
 * the creating thread, with a GlFilterPipeline drawing into it. setBitmap uploads the source,
 * getBitmap draws it through the pipeline and reads the result back, destroy frees everything.
 * All calls must come from the thread named threadOwner (the creating thread by default). When no
 * EGL display is available, pipeline stays null and getBitmap returns a copy of the source.
 */
public class BitmapCapture {
    public final int width;
    public final int height;
    public String threadOwner;
    public GlFilterPipeline pipeline;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;
    private Bitmap source;
    private int texture;

    public BitmapCapture(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        this.threadOwner = Thread.currentThread().getName();
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            return;
        }
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, eglContext);
        pipeline = new GlFilterPipeline(context);
    }

    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        if (!ownedHere()) {
            return;
        }
        if (texture == 0) {
            texture = GlFilterPipeline.createTexture(GLES20.GL_TEXTURE_2D);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /** The source drawn through the pipeline, width x height; null before setBitmap. */
    public Bitmap getBitmap() {
        if (source == null) {
            return null;
        }
        if (!ownedHere()) {
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The uploaded bitmap's first row is texture row 0, drawn at the bottom of the buffer,
        // and glReadPixels starts at the bottom row: the read pixels come out upright.
        pipeline.draw(texture, false, null);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.copyPixelsFromBuffer(pixels);
        return result;
    }

    public void destroy() {
        if (ownedHere()) {
            pipeline.release();
            if (texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{texture}, 0);
                texture = 0;
            }
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        pipeline = null;
        source = null;
    }

    /** Same as destroy. */
    public void release() {
        destroy();
    }

    // GL work is only possible with a context, on the thread it is current on.
    private boolean ownedHere() {
        return display != EGL14.EGL_NO_DISPLAY && pipeline != null
                && Thread.currentThread().getName().equals(threadOwner);
    }
}
