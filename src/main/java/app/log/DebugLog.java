package app.log;

import android.util.Log;

/**
 * Debug logger. The parts are joined with spaces after the tag and written through
 * ChunkedLogPrinter, so long messages are split. For example log("A", "draw", "w-h", 3, 4)
 * prints "draw w-h 3 4" under tag "A".
 */
public class DebugLog {
    private static final LogSink SINK = new ChunkedLogPrinter();

    public static void log(String tag, Object... parts) {
        SINK.println(Log.INFO, tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        SINK.println(Log.DEBUG, tag, join(parts));
    }

    /**
     * Logs one message at error priority under tag "trace", for crash traces.
     */
    public static void trace(String message) {
        SINK.println(Log.ERROR, "trace", message);
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }
}
