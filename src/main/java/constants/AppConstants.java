package constants;

public class AppConstants {
    /**
     * Read only to have this class initialised; the value itself is not used.
     */
    public static int value;
}
