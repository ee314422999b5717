/*
 * Runs scan-line image processing on its own "scan_line" background thread and posts the white and
 * black wireframe previews to the main thread through ScanResultDispatch. Work starts only when a
 * Message with what 100 and a ScanRequest as obj reaches scanHandler. scanLoop then decodes the
 * Base64 data, calls ImageFusionProcess.getScanLine with the width and height, and converts both
 * previews to Bitmaps.
 */
package app.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import app.callback2.ScanResultDispatch;

import com.renbelor.detect.image.ImageFusionProcess;
import com.renbelor.detect.image.bean.ImageFusionJniBean;

/**
 * 隔行扫描服务
 *
 */
public class ScanLineWorker extends ScanLineBase {
    
    public Handler scanHandler;
    public HandlerThread scanThread;

    public Handler mainHandler;
    
    /**
     * 开启扫描
     * @param params 扫描请求参数
     * @see #listener 监听回调
     */
    
    private void scanLoop(ScanRequest params) {
        // Runs on the scan thread; invalid Base64 in data throws IllegalArgumentException there.
        ImageFusionJniBean imageFusionJniBean = ImageFusionProcess.getScanLine(Base64.decode(params.data, Base64.DEFAULT), params.width, params.height);
        final Bitmap whiteBitmap = ImageFusionProcess.getBitmap(imageFusionJniBean.getWireWhitePreview());
        final Bitmap blackBitmap = ImageFusionProcess.getBitmap(imageFusionJniBean.getWireBlackPreview());
        if (mainHandler != null) {
            mainHandler.post(new ScanResultDispatch(this, whiteBitmap, blackBitmap));
        }
    }
    
    public ScanLineWorker() {
        // The fields start null on a new object, so each worker creates and starts its own
        // HandlerThread.
        if (scanHandler == null) {
            // 扫描线程创建
            scanThread = new HandlerThread("scan_line");
            scanThread.start();
            scanHandler = new Handler(scanThread.getLooper()) {
                
                @Override
                public void handleMessage(Message msg) {
                    // Messages with any other what value are ignored.
                    if (msg.what == 100) {
                        scanLoop((ScanRequest) msg.obj);
                    }
                }
            };
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
