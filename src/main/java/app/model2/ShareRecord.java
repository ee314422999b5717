/*
 * Share data: a URL, a Gson JSON array of extras, and a status code.
 */
package app.model2;

public class ShareRecord {
    public String url;
    public com.google.gson.JsonArray extras;
    public int status;
}
