/*
 * Mutable selection settings in which seekPosition and offset start at -1 and the other fields
 * start at Java defaults.
 */
package app.media;

import app.model2.SettingsRecord;

import java.util.List;

public class Selection {
    public boolean enabled;
    public long seekPosition = -1;
    public int offset = -1;
    public List<Long> ids;
    public List<SettingsRecord> filters;
    public boolean ascending;
    public int limit;
}
