package camera.gl;

/**
 * The GL renderer behind GLCameraView: it draws the CameraX preview and reads frames back for
 * capture. Only the type exists so far; its GL path (SurfaceProvider, pendingRunnables,
 * skipNextFrames, RenderCallback, release) is still to be written.
 */
public class CameraGLRenderer {
}
