package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
 * Result callback of SurfaceRequest.provideSurface: once CameraX no longer uses the preview
 * surface, the surface and the SurfaceTexture it was made from are released. kind is the R8
 * branch number of the original lambda; every kind releases both.
 */
public final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {
    public final Surface surface;
    public final SurfaceTexture texture;
    public final int kind;

    public SurfaceReleaser(Surface surface, SurfaceTexture texture, int kind) {
        this.surface = surface;
        this.texture = texture;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        surface.release();
        texture.release();
    }
}
