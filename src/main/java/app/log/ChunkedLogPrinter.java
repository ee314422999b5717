/*
 * Writes a message to the Android log in pieces of at most 4000 characters, cutting at the last
 * newline inside the window when there is one and skipping newlines that would start a piece.
 */
package app.log;

import android.util.Log;

public class ChunkedLogPrinter implements LogSink {

    @Override // app.log.LogSink
    public void println(int priority, String tag, String msg) {
        int length = msg.length();
        int chunkSize = 4000;
        for (int offset = 0; offset < length; ) {
            if (msg.charAt(offset) == '\n') {
                offset++;
                continue;
            }
            int end = Math.min(offset + chunkSize, length);
            if (end == msg.length() || msg.charAt(end) == '\n') {
                // end 字符以 '\n' 结束，或者已经到达 msg 尾部，可直接打印 [offset, end) 部分
            } else {
                // 当前 end 对应字符为非换行符，尝试查找不超过 end 之前最后一个换行符位置
                int newline = end;
                // For example, 5000 characters with a newline at 3000 print [0,3000), skip that
                // newline, then print [3001,5000); with no newline the cut falls at 4000.
                while (--newline > offset) {
                    if (msg.charAt(newline) == '\n') {
                        end = newline;
                        break;
                    }
                }
            }
            Log.println(priority, tag, msg.substring(offset, end));
            offset = end;
        }
    }
}
