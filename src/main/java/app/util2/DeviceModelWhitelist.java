package app.util2;

import cameraquirk.StringFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelWhitelist implements StringFilter {
    /**
     * Lookups are exact, case-sensitive String matches against these models.
     */
    public static final Set<String> deviceModels = new HashSet<>(Arrays.asList(
            "heroqltevzw",
            "heroqltetmo"
    ));
}
