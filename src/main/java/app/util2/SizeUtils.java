package app.util2;

public class SizeUtils {

    /**
     * The length of str plus extra, used to size a StringBuilder.
     */
    public static int addLength(String str, int extra) {
        return str.length() + extra;
    }
}
