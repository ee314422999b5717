package app.callback2;

import androidx.activity.result.ActivityResultCallback;

/**
 * Shared callback instance beside CallbackAdapter: REQUEST_CALLBACK takes a permission request's
 * secondary result.
 */
public final class SecondaryCallbackAdapter implements ActivityResultCallback<Boolean> {

    public static final SecondaryCallbackAdapter REQUEST_CALLBACK = new SecondaryCallbackAdapter();

    @Override
    public void onActivityResult(Boolean granted) {
        // Like CallbackAdapter's primary callback, the result is only received.
    }

}
