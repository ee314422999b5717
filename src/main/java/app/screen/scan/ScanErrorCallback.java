/*
 * Pairs a LiveData observer with an error callback for a template-list request. onChanged
 * registers an ItemActionListener of kind 2 for success and a fresh ScanErrorCallback for errors,
 * and onError shows a toast whose text depends on isRetry.
 */
package app.screen.scan;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import data.result.Outcome;

import java.util.Objects;

public final class ScanErrorCallback implements Observer, ErrorCallback {
    public final TemplateListFragment fragment;
    public final boolean isRetry;

    /**
     * The kind argument is not kept, so instances differ only by fragment and isRetry.
     */
    public ScanErrorCallback(TemplateListFragment templateListFragment, boolean isRetry, int kind) {
        this.fragment = templateListFragment;
        this.isRetry = isRetry;
    }

    @Override
    public final void onChanged(Object value) {
        TemplateListFragment templateListFragment = this.fragment;
        boolean isRetry = this.isRetry;
        Outcome outcome = (Outcome) value;
        int defaultValue = TemplateListFragment.DEFAULT_VALUE;
        Objects.requireNonNull(templateListFragment);
        outcome.onSuccess(new ItemActionListener(templateListFragment, 2));
        // The new error callback keeps this instance's isRetry, so the toast matches the request
        // that was made.
        outcome.onError(new ScanErrorCallback(templateListFragment, isRetry, 1));
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        TemplateListFragment templateListFragment = this.fragment;
        boolean isRetry = this.isRetry;
        int defaultValue = TemplateListFragment.DEFAULT_VALUE;
        // Picks one of two string resources according to isRetry.
        templateListFragment.showToast(templateListFragment.getString(isRetry ? 2131886186 : 2131886185));
    }
}
