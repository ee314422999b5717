/*
 * Applies a load result to NormalTemplateLibFragment. Success hides the loading GIF, submits the
 * new items, and copies ids, offset, filters, limit and ascending into the held Selection before
 * rebinding. Failure hides the GIF and sets limit to 4 when no items are shown. Either path stops
 * the refresh indicator.
 */
package app.template.library;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.log.DebugLog;
import app.media.Selection;
import app.screen.ViewBindingAdapters;

/**
 * Receives the result of loading more content for {@link NormalTemplateLibFragment}.
 */
public final class NormalTemplateLoadMoreCallback
        implements EventListener2, ErrorCallback {

    public final NormalTemplateLibFragment fragment;
    public final Selection content;

    public NormalTemplateLoadMoreCallback(NormalTemplateLibFragment fragment, Selection content, int hint) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onSuccess(Object result) {
        NormalTemplateLibFragment fragment = this.fragment;
        Selection content = this.content;
        Selection state = (Selection) result;

        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore",
                fragment.pageName, "onSuccess");
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.submitData(state.filters);
        content.ids = state.ids;
        // The copied offset is what the fragment's loadData tests on its next call to choose
        // between continuing from the stored data and starting from the arguments.
        content.offset = state.offset;
        content.filters = state.filters;
        content.limit = state.limit;
        content.ascending = state.ascending;
        fragment.binding.setSelection(content);
        fragment.stopRefreshing();
    }

    @Override
    public void onError(Throwable error, String hint) {
        NormalTemplateLibFragment fragment = this.fragment;
        Selection content = this.content;

        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore",
                fragment.pageName, "onFailure", hint);
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.stopRefreshing();

        // A list that already has items is left unchanged on failure.
        if (fragment.adapter.getItemCount() == 0) {
            content.limit = 4;
            fragment.binding.setSelection(content);
        }
    }
}
