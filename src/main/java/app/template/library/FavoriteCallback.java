/*
 * Observes the outcome of a favorite change. Success goes to a CallbackDispatcher for the
 * fragment, and failure goes to a second FavoriteCallback that shows a toast.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.R;

import app.callback.ErrorCallback;
import app.callback2.CallbackDispatcher;
import data.result.Outcome;

/**
 * Observes the result of changing the favorite state of a composition.
 */
public final class FavoriteCallback implements Observer, ErrorCallback {

    public final FavoriteCompositionFragment fragment;
    public final boolean favorite;

    public FavoriteCallback(FavoriteCompositionFragment fragment, boolean favorite, int action) {
        this.fragment = fragment;
        this.favorite = favorite;
    }

    @Override
    public void onChanged(Object value) {
        FavoriteCompositionFragment fragment = this.fragment;
        boolean favorite = this.favorite;
        Outcome result = (Outcome) value;
        result.onSuccess(new CallbackDispatcher(fragment));
        // The error handler is a new instance that carries the same fragment and target state.
        result.onError(new FavoriteCallback(fragment, favorite, 1));
    }

    @Override
    public void onError(Throwable error, String hint) {
        FavoriteCompositionFragment fragment = this.fragment;
        boolean favorite = this.favorite;
        // favorite is the state that was requested, so a failed add and a failed removal show
        // different messages.
        fragment.showToast(fragment.getString(favorite ? R.string.favorite_add_failure : R.string.favorite_delete_failure));
    }
}
