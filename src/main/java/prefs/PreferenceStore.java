package prefs;

import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * The app's shared preferences; null until the app sets them.
     */
    public static SharedPreferences preferences;

    /**
     * Gives defValue while preferences is null.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return preferences != null ? preferences.getBoolean(key, defValue) : defValue;
    }
}
