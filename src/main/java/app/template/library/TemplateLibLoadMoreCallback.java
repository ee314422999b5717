/*
 * Applies a template load result to TemplateLibFragment. On success it hides the loading GIF,
 * submits the items, copies ids, offset, filters, limit and ascending into the held Selection, and
 * rebinds it. On failure it hides the GIF and sets limit to 4 only while the list is empty. Both
 * paths stop the refresh indicator.
 */
package app.template.library;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.log.DebugLog;
import app.media.Selection;
import app.screen.ViewBindingAdapters;

/**
 * Receives the result of loading more templates for {@link TemplateLibFragment}.
 */
public final class TemplateLibLoadMoreCallback
        implements EventListener2, ErrorCallback {

    public final TemplateLibFragment fragment;
    public final Selection content;

    public TemplateLibLoadMoreCallback(TemplateLibFragment fragment, Selection content, int flag) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onSuccess(Object object) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection content = this.content;
        Selection filtrate = (Selection) object;

        // The page name slot of this log entry is null for this fragment.
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore",
                null, "onSuccess");
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.submitData(filtrate.filters);
        content.ids = filtrate.ids;
        content.offset = filtrate.offset;
        content.filters = filtrate.filters;
        content.limit = filtrate.limit;
        content.ascending = filtrate.ascending;
        fragment.binding.setSelection(content);
        fragment.stopRefreshing();
    }

    @Override
    public void onError(Throwable error, String hint) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection content = this.content;

        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore",
                null, "onFailure", hint);
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.stopRefreshing();

        // A list that already shows items keeps its current state on failure.
        if (fragment.adapter.getItemCount() == 0) {
            content.limit = 4;
            fragment.binding.setSelection(content);
        }
    }
}
