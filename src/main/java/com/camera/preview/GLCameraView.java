package com.camera.preview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import camera.gl.CameraGLRenderer;

import java.nio.ByteBuffer;

/**
 * The camera preview surface. Its renderer (CameraGLRenderer, installed by the constructors) is
 * the CameraX preview's surface provider, draws the preview and hands captured frames to the
 * camera callback.
 */
public class GLCameraView extends GLSurfaceView {
    public CameraGLRenderer renderer;
    public FrameCallback cameraCallback;
    /** Receives frames read back on the GL thread (FrameTask); null when nobody listens. */
    public CameraGLRenderer.RenderCallback frameReceiver;

    public GLCameraView(Context context) {
        super(context);
        CameraGLRenderer.install(this);
    }

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CameraGLRenderer.install(this);
    }

    /**
     * The renderer, which is also the preview's surface provider.
     */
    public CameraGLRenderer getCameraRender() {
        return renderer;
    }

    public void setCameraCallback(FrameCallback callback) {
        cameraCallback = callback;
    }

    public interface FrameCallback {
        /**
         * buffer holds width * height * 4 RGBA bytes.
         */
        void onPreviewFrame(ByteBuffer buffer, int width, int height);
    }

    public interface PreviewCallback {
    }
}
