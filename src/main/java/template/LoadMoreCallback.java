/*
 * Handles both outcomes of a template page load for TemplateLibFragment. On success it hides the
 * loading animation, submits the loaded filters to the list, copies the loaded paging fields into
 * the Selection given at construction, rebinds that Selection and stops the refresh spinner. On
 * failure it hides the animation and stops refreshing; only when the adapter has no items does it
 * set that Selection's limit to 4 and rebind it.
 */
package template;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.databinding.MainListBaseBinding;
import app.log.DebugLog;
import app.media.Selection;
import app.screen.ViewBindingAdapters;
import app.template.library.TemplateLibBaseFragment;

import java.util.Objects;

public final class LoadMoreCallback implements EventListener2, ErrorCallback {

    public final TemplateLibFragment fragment;

    public final Selection paging;

    @Override
    public void onSuccess(Object o) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection target = paging;
        Selection loaded = (Selection) o;
        int index = TemplateLibFragment.INDEX_NONE;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", null, "onSuccess");
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.submitData(loaded.filters);
        // The fields are copied into the existing Selection instead of replacing it, so every
        // other holder of that object sees the new page state.
        target.ids = loaded.ids;
        target.offset = loaded.offset;
        target.filters = loaded.filters;
        target.limit = loaded.limit;
        target.ascending = loaded.ascending;
        fragment.binding.setSelection(target);
        fragment.stopRefreshing();
    }

    @Override
    public void onError(Throwable error, String message) {
        TemplateLibBaseFragment fragment = this.fragment;
        Selection target = paging;
        int index = TemplateLibFragment.INDEX_NONE;
        Objects.requireNonNull(fragment);
        DebugLog.log("TemplateLibNormalContentFragment", "onLoadMore", null, "onFailure", message);
        ViewBindingAdapters.setLoading(fragment.binding.gifView, false);
        fragment.stopRefreshing();
        // If items are already shown, a failure leaves the Selection untouched.
        if (fragment.adapter.getItemCount() == 0) {
            MainListBaseBinding binding = fragment.binding;
            target.limit = 4;
            binding.setSelection(target);
        }
    }

    public LoadMoreCallback(TemplateLibFragment fragment, Selection paging, int index) {
        this.fragment = fragment;
        this.paging = paging;
    }
}
