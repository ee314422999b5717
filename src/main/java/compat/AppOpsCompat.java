package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The API 29 app-op calls of androidx.core's AppOpsManagerCompat (its Api29Impl, which core 1.6.0
 * does not have).
 */
public class AppOpsCompat {

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * A null manager counts as MODE_IGNORED.
     */
    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
