package upload;

/**
 * An uploaded feedback image: the server's image id and the adapter position it was uploaded for.
 */
public class UploadedImage {
    public long id;
    public int index;
}
