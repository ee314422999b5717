package app.state;

/**
 * The preview aspect mode set by the camera screen: 2 for square frames, 1 otherwise.
 */
public class DeviceMode {
    public static int mode;
}
