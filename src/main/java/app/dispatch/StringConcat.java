/*
 * Joins prefix and value with +; null on either side becomes "null".
 */
package app.dispatch;

public final class StringConcat {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
