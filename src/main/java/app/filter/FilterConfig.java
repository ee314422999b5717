/*
 * Process-wide filter settings kept in one lazily created instance: an on/off switch, list
 * visibility, the selected and current FilterItem, a strength per item and a changed flag. The
 * constructor seeds every strength, and getCurrentStrength reads the entry for current.
 */
package app.filter;

import java.util.HashMap;
import java.util.Map;

public class FilterConfig {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile FilterConfig instance;

    // 滤镜开关
    public boolean enabled = true;
    // 滤镜列表可见
    public boolean visible  = true;
    // 选中的滤镜
    public FilterItem selected;
    // 当前选中的滤镜
    public FilterItem current;
    // 滤镜强度
    public Map<FilterItem,Float> strengths;
    // 配置是否有改变
    public boolean dirty;

    public FilterConfig() {
        strengths = new HashMap<>();
        for (FilterItem item : FilterItem.values()) {
            strengths.put(item,0.8f);
        }
        // 原图强度设为0.7
        strengths.put(FilterItem.NONE,0.7f);
        // 默认选中原图
        current = FilterItem.NONE;
    }

    public static FilterConfig getInstance() {
        if (null == instance) {
            synchronized (FilterConfig.class) {
                if (null == instance) {
                    instance = new FilterConfig();
                }
            }
        }
        return instance;
    }

    // 获取当前滤镜的强度
    public float getCurrentStrength() {
        // Falls back to 0.8 when current is null or has no entry.
        if (strengths.containsKey(current)) {
            return strengths.get(current);
        }
        return 0.8f;
    }

}
