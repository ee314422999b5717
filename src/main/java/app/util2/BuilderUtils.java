package app.util2;

public class BuilderUtils {

    /**
     * A StringBuilder of the given capacity with the parts appended in order.
     */
    public static StringBuilder newBuilder(int capacity, String... parts) {
        StringBuilder sb = new StringBuilder(capacity);
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
