/*
 * Plain holder that groups screen-scan items, composition filters and template styles with a name,
 * an integer index and a long timestamp field.
 */
package app.bean;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import item.CompositionInfo;
import item.TemplateItem;

import java.util.List;

public class ScanResult {
    public List<ScreenScanItemModel> screenItems;
    public List<CompositionInfo> filters;
    public List<TemplateItem> styles;
    public String name;
    public int index;
    public long timestamp;
}
