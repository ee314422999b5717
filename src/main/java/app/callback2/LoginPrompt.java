package app.callback2;

import android.app.Activity;
import android.content.Intent;

import com.renbelor.aicamera.login.PhoneLoginActivity;

/**
 * Sends a signed-out user to the sign-in screen.
 */
public final class LoginPrompt {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }
}
