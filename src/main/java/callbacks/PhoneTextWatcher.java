/*
 * Watches the phone number field and, after each edit, asks the login activity to refresh its
 * login buttons; the other two TextWatcher callbacks do nothing.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbelor.aicamera.login.PhoneLoginActivity;

/**
 * Updates the login buttons whenever the phone number changes.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final PhoneLoginActivity activity;

    public PhoneTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the Editable already holds the new text.
        activity.updateLoginButtons();
    }
}
