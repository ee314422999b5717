/*
 * CameraX quirk holding a fixed set with a single pair of device identifier strings.
 */
package app.util2;

import android.util.Pair;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DevicePairWhitelist implements Quirk {
    public static final Set<Pair<String, String>> devicePairs = new HashSet<>(Arrays.asList(
            new Pair<>("sprd", "lemp")
    ));
}
