package app.model;

import app.bean.ToggleOption;

import item.FilterItem;

import java.util.List;

/**
 * Plain data holder. Both lists start null, not empty.
 */
public class ScanResultInfo {
    public List<FilterItem> items;
    public int total;
    public int state;
    public int index;
    public int size;
    public List<ToggleOption> filters;
    // Copied along with the other fields by the filter panel; nothing sets it yet.
    public int mode;

}
