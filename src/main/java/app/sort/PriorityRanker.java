package app.sort;

import android.media.MediaCodec;

import androidx.camera.core.impl.s_2;
import androidx.camera.core.p_2;
import androidx.camera.core.u_2;

import quirk.ExtensionQuirk;
import quirk.QuirkRegistry;

/**
 * hasExtension is read once from QuirkRegistry when the object is built. rank does not use it.
 */
public class PriorityRanker {
    public final boolean hasExtension = QuirkRegistry.get(ExtensionQuirk.class) != null;

    // Lower ranks are sorted first.
    public final int rank(s_2 info) {
        Class<?> type = info.h;
        if (type == MediaCodec.class || type == u_2.class) {
            return 2;
        }
        return type == p_2.class ? 0 : 1;
    }
}
