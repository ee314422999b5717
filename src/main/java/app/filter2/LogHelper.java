/*
 * Writes a warning under the given tag, made of the text followed by the number; initLength only
 * sizes the builder.
 */
package app.filter2;

import android.util.Log;

public final class LogHelper {
    public static void logWarning(int initLength, String changedValue, int range, String tag) {
        Log.w(tag, new StringBuilder(initLength).append(changedValue).append(range).toString());
    }
}
