/*
 * Handles the result of loading favorite templates for TemplateFavoriteFragment. As a LiveData
 * Observer, onChanged takes an Outcome and registers new instances of this class as its success
 * and error handlers. The same class therefore fills three roles, chosen only by which interface
 * method the caller invokes. onSuccess passes the loaded filters to the adapter and copies paging
 * fields into the shared Selection. onError only stops refreshing and, when the list is empty,
 * rebinds with limit 4. Both paths end the refresh.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import data.result.Outcome;
import app.databinding.MainListBaseBinding;
import app.log.DebugLog;
import app.media.Selection;

import java.util.Objects;

public final class FavoriteLoadCallback implements Observer, EventListener2, ErrorCallback {
    public final TemplateFavoriteFragment fragment;
    public final Selection state;

    @Override
    public void onError(Throwable th, String str) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection state = this.state;
        int i = TemplateFavoriteFragment.defaultValue;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore", "template", "onFailure", str);
        fragment.stopRefreshing();
        if (fragment.adapter.getItemCount() == 0) {
            MainListBaseBinding binding = fragment.binding;
            // Limit 4 is written only when the adapter holds nothing, so a failed later page
            // leaves an already filled list and its state alone.
            state.limit = 4;
            binding.setSelection(state);
        }
    }

    @Override
    public void onChanged(Object obj) {
        TemplateFavoriteFragment fragment = this.fragment;
        Selection state = this.state;
        Outcome outcome = (Outcome) obj;
        int i = TemplateFavoriteFragment.defaultValue;
        Objects.requireNonNull(fragment);
        // The Outcome decides which of these two handlers runs; both share this fragment and
        // Selection, so either writes into the same bound state.
        outcome.onSuccess(new FavoriteLoadCallback(fragment, state, 1));
        outcome.onError(new FavoriteLoadCallback(fragment, state, 2));
    }

    @Override
    public void onSuccess(Object obj) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection state = this.state;
        Selection selection = (Selection) obj;
        int i = TemplateFavoriteFragment.defaultValue;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore", "template", "onSuccess");
        fragment.submitData(selection.filters);
        // The existing state object is changed in place rather than replaced, then passed to
        // setSelection so the binding picks up the new values.
        state.seekPosition = selection.seekPosition;
        state.filters = selection.filters;
        state.limit = selection.limit;
        state.ascending = selection.ascending;
        fragment.binding.setSelection(state);
        fragment.stopRefreshing();
    }

    public FavoriteLoadCallback(TemplateFavoriteFragment fragment, Selection selection, int i) {
        this.fragment = fragment;
        this.state = selection;
    }
}
