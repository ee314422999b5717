/*
 * Receives the outcome of a page load for TemplateNormalFragment. Both paths hide the gif view and
 * stop refreshing. onSuccess passes the result's filters to submitData, copies ids, offset,
 * filters, limit and ascending from the returned Selection into the shared state, and rebinds it.
 * onError rebinds with limit 4 only when the adapter holds no items, so a list that already has
 * items is left as it was.
 */
package app.template.library;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.databinding.MainListBaseBinding;
import app.log.DebugLog;
import app.media.Selection;
import app.screen.ViewBindingAdapters;

import java.util.Objects;

public final class NormalContentCallback implements EventListener2, ErrorCallback {
    public final TemplateNormalFragment fragment;
    public final Selection state;

    @Override
    public void onError(Throwable th, String str) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection state = this.state;
        int i = TemplateNormalFragment.defaultValue;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", null, "onFailure", str);
        // The gif view made visible in setupViews is hidden here and in onSuccess, so it goes away
        // whether the load fails or succeeds.
        ViewBindingAdapters.setVisible(fragment.binding.gifView, false);
        fragment.stopRefreshing();
        if (fragment.adapter.getItemCount() == 0) {
            MainListBaseBinding binding = fragment.binding;
            state.limit = 4;
            binding.setSelection(state);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection state = this.state;
        Selection selection = (Selection) obj;
        int i = TemplateNormalFragment.defaultValue;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", null, "onSuccess");
        ViewBindingAdapters.setVisible(fragment.binding.gifView, false);
        fragment.submitData(selection.filters);
        // Fields are copied into the existing state object instead of replacing it, so every
        // holder of this Selection sees the update; setSelection then refreshes the binding.
        state.ids = selection.ids;
        state.offset = selection.offset;
        state.filters = selection.filters;
        state.limit = selection.limit;
        state.ascending = selection.ascending;
        fragment.binding.setSelection(state);
        fragment.stopRefreshing();
    }

    public NormalContentCallback(TemplateNormalFragment fragment, Selection selection, int i) {
        this.fragment = fragment;
        this.state = selection;
    }
}
