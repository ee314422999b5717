/*
 * CameraX quirk of the software-JPEG-encoding-preferred kind, holding a fixed set of two device
 * model strings.
 */
package app.util2;

import androidx.camera.core.internal.compat.quirk.SoftwareJpegEncodingPreferredQuirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelWhitelist implements SoftwareJpegEncodingPreferredQuirk {
    public static final Set<String> deviceModels = new HashSet<>(Arrays.asList(
            "heroqltevzw",
            "heroqltetmo"
    ));
}
