package app.scan;

/**
 * Base for scan-line workers, carrying the result listener.
 */
public abstract class ScanLineBase {

    /**
     * 请求参数
     * 隔行扫描接口的请求参数
     */
    public class ScanRequest {
        
        /**
         * Base64 text, decoded with Base64.DEFAULT before scanning.
         */
        public String data;
    
        
        public int width;
    
        
        public int height;
    }
    
    /**
     * 扫描结果监听
     */
    public interface ScanResultListener {
        /**
         * Called on the main thread with the white and the black wireframe preview of one scan.
         * The default does nothing.
         */
        default void onScanResult(android.graphics.Bitmap whiteBitmap, android.graphics.Bitmap blackBitmap) {
        }
    }

    public ScanResultListener listener;
   
}
