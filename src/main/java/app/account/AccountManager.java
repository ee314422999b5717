package app.account;

import android.text.TextUtils;

import storage.TokenStore;

/**
 * Whether a user is signed in: a session id is stored.
 */
public final class AccountManager {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(TokenStore.getSessionId());
    }
}
