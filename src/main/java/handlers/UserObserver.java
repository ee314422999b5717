package handlers;

import androidx.lifecycle.Observer;

import com.renbelor.network.bean.account.GetUserInfoResult;

import app.callback.EventListener2;
import app.callback2.ExecutorRef;
import data.result.Outcome;
import storage.TokenStore;

/**
 * Stores the user loaded on MainCameraActivity.onResume. Failures are ignored; the stored user is
 * then left as it was.
 */
public final class UserObserver implements Observer<Outcome>, EventListener2<GetUserInfoResult> {
    public static final UserObserver INSTANCE = new UserObserver();

    @Override
    public void onChanged(Outcome outcome) {
        outcome.onSuccess(this);
    }

    @Override
    public void onSuccess(GetUserInfoResult result) {
        if (result != null) {
            TokenStore.saveUser(ExecutorRef.PROFILE_RESULT.apply(result).user);
        }
    }
}
