/*
 * Wraps a MediaScannerConnection that asks the media scanner to index files. scanFiles stores the
 * paths and MIME types and connects. Once connected, every path is submitted with the MIME type at
 * the same index, and the first completed scan disconnects and is forwarded to listener.
 */
package app.photo;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.log.DebugLog;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScannerConnection connection = null;

    public String[] paths;

    public String[] mimeTypes;

    public int scanCount = 0;

    public ScanListener listener;

    public MediaScanner(Context context) {

        connection = new MediaScannerConnection(context, this);

    }

    public void scanFiles(String[] filePaths, String[] mimeTypes) {
        DebugLog.log("AIMCMediaScanner", "scanFiles");
        paths = filePaths;
        this.mimeTypes = mimeTypes;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        DebugLog.log("AIMCMediaScanner", "onMediaScannerConnected");
        // mimeTypes must be at least as long as paths; both arrays are cleared after submission.
        for (int i = 0; i < paths.length; ++i) {
            connection.scanFile(paths[i], mimeTypes[i]);
        }
        paths = null;
        mimeTypes = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        DebugLog.log("AIMCMediaScanner", "onScanCompleted", path, uri);
        scanCount++;
        // The connection is closed before the listener is called, on the first completion
        // reported.
        connection.disconnect();
        scanCount = 0;
        if (listener != null) {
            listener.onScanCompleted(path, uri);
        }
    }

    /**
     * 媒体文件扫描回调接口
     */
    public interface ScanListener {
        void onScanCompleted(String path, Uri uri);
    }
}
