/*
 * Handles the load of the favorite composition list in three roles. As a LiveData observer it
 * unpacks the Outcome and registers new instances of itself as the success and error listeners.
 * Each instance shares the fragment's bound Selection and updates it in place.
 */
package app.template.library;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.log.DebugLog;
import app.media.Selection;
import data.result.Outcome;

/**
 * Handles the result of loading the favorite compositions.
 */
public final class FavoriteCompositionCallback implements Observer,
        EventListener2, ErrorCallback {

    public final FavoriteCompositionFragment fragment;
    public final Selection content;

    public FavoriteCompositionCallback(FavoriteCompositionFragment fragment, Selection content, int action) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onChanged(Object result) {
        FavoriteCompositionFragment fragment = this.fragment;
        Selection filtrate = this.content;
        Outcome result2 = (Outcome) result;
        result2.onSuccess(new FavoriteCompositionCallback(fragment, filtrate, 1));
        result2.onError(new FavoriteCompositionCallback(fragment, filtrate, 2));
    }

    @Override
    public void onSuccess(Object object) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection filtrate = this.content;
        // object is the Selection produced by the mapper; its paging fields are copied into the
        // bound one and the binding is refreshed, so the layout sees the new state.
        Selection filtrate2 = (Selection) object;

        DebugLog.log("TemplateFavoriteCompositionFragment", "onLoadMore",
                "template", "onSuccess");
        fragment.submitData(filtrate2.filters);
        filtrate.seekPosition = filtrate2.seekPosition;
        filtrate.filters = filtrate2.filters;
        filtrate.limit = filtrate2.limit;
        filtrate.ascending = filtrate2.ascending;
        fragment.binding.setSelection(filtrate);
        fragment.stopRefreshing();
    }

    @Override
    public void onError(Throwable error, String hint) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection filtrate = this.content;

        DebugLog.log("TemplateFavoriteCompositionFragment", "onLoadMore",
                "template", "onFailure", hint);
        fragment.stopRefreshing();

        // A failure changes the bound state only while the list is still empty, setting limit to
        // 4; existing items stay as they were.
        if (fragment.adapter.getItemCount() == 0) {
            filtrate.limit = 4;
            fragment.binding.setSelection(filtrate);
        }
    }
}
