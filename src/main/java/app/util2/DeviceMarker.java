package app.util2;

import camerabase.ConfigMarker;

/**
 * Has no members; it only carries the ConfigMarker type.
 */
public class DeviceMarker implements ConfigMarker {
}
