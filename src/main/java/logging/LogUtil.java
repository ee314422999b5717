package logging;

import app.log.DebugLog;

/**
 * Debug logging helper; the parts are joined with spaces under the tag (same output as DebugLog.debug).
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, Object... parts) {
        DebugLog.debug(tag, parts);
    }
}
