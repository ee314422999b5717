/*
 * Forwards each completed text edit to the account setup screen so it can re-check its submit
 * button. The before-change and during-change callbacks stay empty.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbelor.aicamera.account.InitAccountActivity;

/**
 * Calls updateSubmitState on the screen whenever the watched text changes.
 */
public final class InitAccountTextWatcher implements TextWatcher {
    public final InitAccountActivity activity;

    public InitAccountTextWatcher(InitAccountActivity activity) {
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
        // Runs once the Editable holds the new text, so the screen's check sees the edit.
        activity.updateSubmitState();
    }
}
