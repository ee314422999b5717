/*
 * Forwards each completed text edit to the account editing screen so it can refresh its character
 * count. Only the after-change callback does any work.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbelor.aicamera.account.EditAccountActivity;

/**
 * Calls updateTextCount on the screen whenever the watched text changes.
 */
public final class EditAccountTextWatcher implements TextWatcher {
    public final EditAccountActivity activity;

    public EditAccountTextWatcher(EditAccountActivity activity) {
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
        // Runs after the Editable already holds the new text, so the screen counts the edited
        // value.
        activity.updateTextCount();
    }
}
