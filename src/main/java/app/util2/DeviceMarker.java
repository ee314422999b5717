/*
 * Empty CameraX quirk type that serves only as a marker.
 */
package app.util2;

import androidx.camera.core.impl.Quirk;

public class DeviceMarker implements Quirk {
}
