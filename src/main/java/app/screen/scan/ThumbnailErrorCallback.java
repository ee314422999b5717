/*
 * Error callback for the current-frame page: both kinds show the fragment's empty state without
 * logging. Kind 0 comes from TemplateScanObserver and kind 1 from ThumbnailIdsObserver.
 */
package app.screen.scan;

import app.callback.ErrorCallback;

public final class ThumbnailErrorCallback implements ErrorCallback {
    public final int kind;
    public final ScanThumbnailFragment fragment;

    public ThumbnailErrorCallback(ScanThumbnailFragment scanThumbnailFragment, int kind) {
        this.kind = kind;
        this.fragment = scanThumbnailFragment;
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        switch (this.kind) {
            case 0:
                ScanThumbnailFragment scanThumbnailFragment = this.fragment;
                int noKind = ScanThumbnailFragment.NO_KIND;
                scanThumbnailFragment.showEmptyState();
                return;
            default:
                ScanThumbnailFragment otherFragment = this.fragment;
                int otherNoKind = ScanThumbnailFragment.NO_KIND;
                otherFragment.showEmptyState();
                return;
        }
    }
}
