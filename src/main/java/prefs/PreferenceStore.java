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

    /**
     * Gives null while preferences is null or the key is unset.
     */
    public static String getString(String key) {
        return preferences != null ? preferences.getString(key, null) : null;
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Stores a Boolean, or any other value as its String, under key; null removes the key.
     * Does nothing while preferences is null.
     */
    public static void put(String key, Object value) {
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
