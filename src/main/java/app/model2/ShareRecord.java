package app.model2;

/**
 * Plain holder. Fields default to null or 0 until assigned.
 */
public class ShareRecord {
    public String url;
    public com.google.gson.e_2 extras;
    public int status;
}
