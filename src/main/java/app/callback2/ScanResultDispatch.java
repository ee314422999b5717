package app.callback2;

import android.graphics.Bitmap;

import app.scan.ScanLineBase;

/**
 * Posted to the main looper by ScanLineWorker: hands the white and black previews of a finished
 * scan to the worker's current listener (none set: dropped).
 */
public final class ScanResultDispatch implements Runnable {
    public final ScanLineBase worker;
    public final Bitmap whiteBitmap;
    public final Bitmap blackBitmap;

    public ScanResultDispatch(ScanLineBase worker, Bitmap whiteBitmap, Bitmap blackBitmap) {
        this.worker = worker;
        this.whiteBitmap = whiteBitmap;
        this.blackBitmap = blackBitmap;
    }

    @Override
    public void run() {
        ScanLineBase.ScanResultListener listener = worker.listener;
        if (listener != null) {
            listener.onScanResult(whiteBitmap, blackBitmap);
        }
    }
}
