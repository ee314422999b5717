/*
 * Handles the load of the favorite template list. As a LiveData observer it unpacks the Outcome
 * and registers fresh instances of itself for success and error. All of them share the Selection
 * bound in FavoriteTemplateFragment and update it in place.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.log.DebugLog;
import app.media.Selection;
import data.result.Outcome;

/**
 * Handles the result of loading the favorite templates.
 */
public final class FavoriteTemplateCallback implements Observer,
        EventListener2, ErrorCallback {

    public final FavoriteTemplateFragment fragment;
    public final Selection content;

    public FavoriteTemplateCallback(FavoriteTemplateFragment fragment, Selection content, int hint) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onChanged(Object result) {
        FavoriteTemplateFragment fragment = this.fragment;
        Selection filtrate = this.content;
        Outcome result2 = (Outcome) result;
        result2.onSuccess(new FavoriteTemplateCallback(fragment, filtrate, 1));
        result2.onError(new FavoriteTemplateCallback(fragment, filtrate, 2));
    }

    @Override
    public void onSuccess(Object result) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection filtrate = this.content;
        // The loaded Selection's filters go to the adapter, and its seekPosition, filters, limit
        // and ascending replace the bound values, so the next loadData continues from the new
        // seekPosition.
        Selection content = (Selection) result;

        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore",
                "template", "onSuccess");
        fragment.submitData(content.filters);
        filtrate.seekPosition = content.seekPosition;
        filtrate.filters = content.filters;
        filtrate.limit = content.limit;
        filtrate.ascending = content.ascending;
        fragment.binding.setSelection(filtrate);
        fragment.stopRefreshing();
    }

    @Override
    public void onError(Throwable error, String hint) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection filtrate = this.content;

        DebugLog.log("TemplateFavoriteTemplateFragment", "onLoadMore",
                "template", "onFailure", hint);
        fragment.stopRefreshing();

        // On failure the bound state changes only if the list is empty: limit becomes 4 and the
        // binding is refreshed, while an already filled list keeps its items.
        if (fragment.adapter.getItemCount() == 0) {
            filtrate.limit = 4;
            fragment.binding.setSelection(filtrate);
        }
    }
}
