package user;

/**
 * Outcome of a custom template upload as the user page reads it: result is true once the server
 * accepted the image.
 */
public class UploadResult {
    public boolean result;
}
