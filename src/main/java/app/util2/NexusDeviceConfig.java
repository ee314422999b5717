/*
 * CameraX quirk type whose only field, NEXUS_DEVICE, is set to 0 in its static initializer.
 */
package app.util2;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;

public class NexusDeviceConfig implements Quirk {
    public static final int NEXUS_DEVICE;

    static {
        NEXUS_DEVICE = 0;
        Arrays.asList("NEXUS 4");
    }
}
