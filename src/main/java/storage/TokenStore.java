package storage;

import com.google.gson.Gson;

import prefs.PreferenceStore;

/**
 * The signed-in session and the signed-in user, kept in the app's preferences.
 */
public class TokenStore {

    /**
     * The session id that the login paths save and logout clears; null when signed out.
     */
    public static String getSessionId() {
        return PreferenceStore.getString("aimc_sp_login_session");
    }

    /**
     * Stores the user as JSON; null clears it.
     */
    public static void saveUser(Object user) {
        PreferenceStore.put("aimc_sp_user_info", user != null ? new Gson().toJson(user) : null);
    }

    /**
     * The stored user read as type; null when none is stored.
     */
    public static <T> T get(Class<T> type) {
        String json = PreferenceStore.getString("aimc_sp_user_info");
        return json != null ? new Gson().fromJson(json, type) : null;
    }
}
