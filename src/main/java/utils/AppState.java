package utils;

import android.text.TextUtils;

import storage.TokenStore;

/**
 * The app state a page shows: whether a user is signed in.
 */
public final class AppState {
    public final boolean loggedIn;

    public AppState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** The state now: signed in when a session id is stored. */
    public static AppState current() {
        return new AppState(!TextUtils.isEmpty(TokenStore.getSessionId()));
    }
}
