package app.sort;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;
import androidx.camera.video.VideoCapture;

/**
 * hasExtension is read once from DeviceQuirks when the object is built. rank does not use it.
 */
public class PriorityRanker {
    public final boolean hasExtension = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;

    // Lower ranks are sorted first.
    public final int rank(DeferrableSurface info) {
        Class<?> type = info.getContainerClass();
        if (type == MediaCodec.class || type == VideoCapture.class) {
            return 2;
        }
        return type == Preview.class ? 0 : 1;
    }
}
