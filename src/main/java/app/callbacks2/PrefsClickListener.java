/*
 * Click handler with two shared instances: noopInstance ignores clicks, while clearPrefsInstance
 * wipes every entry in the app's shared preferences.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.view.View;

import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.test.TestActivity;

import prefs.PreferenceStore;

public final class PrefsClickListener implements View.OnClickListener {
    public static final PrefsClickListener noopInstance = new PrefsClickListener(0);
    public static final PrefsClickListener clearPrefsInstance = new PrefsClickListener(1);
    public final int action;

    public PrefsClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // 空实现，占位用
                int defaultIndex = MainCameraActivity.DEFAULT_INDEX;
                return;
            // Every action other than 0 lands here, not only 1.
            default:
                // 清空 Shared Preferences
                int defaultFlag = TestActivity.DEFAULT_FLAG;
                SharedPreferences sharedPreferences = PreferenceStore.preferences;
                // When PreferenceStore has no preferences object, the click does nothing.
                if (sharedPreferences != null) {
                    // Unlike apply, commit writes synchronously on the calling thread, so the
                    // clear is finished when onClick returns.
                    sharedPreferences.edit().clear().commit();
                }
                return;
        }
    }
}
