/*
 * Public-field holder with no methods; maxRetries starts at 3, and every other field at its Java
 * default.
 */
package app.model;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.List;

public class ScanRequest {
    public List<Long> pendingIds;
    public int attempts;
    public List<ScreenScanItemModel> scanItems;
    public long scanTime;
    public int maxRetries = 3;
    public int errorCode;

}
