package app.launch;

import java.io.Serializable;
import java.util.List;

/**
 * What a screen hands to MainCameraActivity (extra "key_main_activity_arguments") and on to
 * QuickTakeFragment (argument "key_quick_take_arguments"). mode is the navigation page to open
 * (2 or 4), filter the chosen template, tagIds the template ids that travel with it.
 */
public class LaunchArguments implements Serializable {
    public int mode;
    public TemplateFilter filter;
    public List<Long> tagIds;
    public boolean selectedOnly;
}
