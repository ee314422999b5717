/*
 * Plain holder for a list of long ids and a list of screen-scan item models.
 */
package app.bean;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.List;

public class ScanData {
    public List<Long> ids;
    public List<ScreenScanItemModel> screenItems;
}
