/*
 * Computes, once when the class loads, the public DCIM directory path and the path of the Camera
 * folder inside it.
 */
package app.dispatch;

import android.os.Environment;


import java.util.Locale;

public class CameraPaths {
    public static final String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
    public static String cameraDir;

    static {
        String.valueOf((cameraDir = StringConcat.concat(dcimDir, "/Camera")).toLowerCase(Locale.US).hashCode());
    }
}
