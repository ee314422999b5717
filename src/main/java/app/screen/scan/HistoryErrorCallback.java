/*
 * Error callback for the history thumbnail page. The kind given at construction picks the branch,
 * and each branch ends by showing the fragment's empty state; kind 0 stays silent, while any other
 * kind first logs the failure message.
 */
package app.screen.scan;

import app.callback.ErrorCallback;
import app.log.DebugLog;

import java.util.Objects;

public final class HistoryErrorCallback implements ErrorCallback {
    public final int kind;
    public final HistoryScanThumbnailFragment fragment;

    public HistoryErrorCallback(HistoryScanThumbnailFragment historyScanThumbnailFragment, int kind) {
        this.kind = kind;
        this.fragment = historyScanThumbnailFragment;
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        // HistoryTemplateObserver passes kind 0 when thumbnail analysis fails and kind 1 when the
        // history fetch fails.
        switch (this.kind) {
            case 0:
                HistoryScanThumbnailFragment historyScanThumbnailFragment = this.fragment;
                int noKind = HistoryScanThumbnailFragment.NO_KIND;
                historyScanThumbnailFragment.showEmptyState();
                return;
            default:
                HistoryScanThumbnailFragment otherFragment = this.fragment;
                int otherNoKind = HistoryScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(otherFragment);
                DebugLog.log("MainHistoryScanThumbnailFragment", "getHistoryTemplates", "template", "onFailure", message);
                otherFragment.showEmptyState();
                return;
        }
    }
}
