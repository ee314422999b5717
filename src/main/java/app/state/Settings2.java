/*
 * A single public flag that nothing in this class reads or changes.
 */
package app.state;

public class Settings2 {
    public boolean enabled = false;  // 默认禁用
}
