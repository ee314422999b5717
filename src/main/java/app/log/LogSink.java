/*
 * Receiver for log output, given a priority, a tag and a message.
 */
package app.log;

public interface LogSink {

    void println(int priority, String tag, String msg);
}
