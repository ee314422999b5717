/*
 * Error callback that answers any failure by switching the owning scan thumbnail fragment to its
 * empty state. The throwable and message are ignored.
 */
package app.screen.scan;

import app.callback.ErrorCallback;

public final class EmptyStateCallback implements ErrorCallback {
    public final int mode;
    public final ScanThumbnailFragment2 owner;

    public EmptyStateCallback(ScanThumbnailFragment2 scanThumbnailFragment2, int i) {
        this.mode = i;
        this.owner = scanThumbnailFragment2;
    }

    @Override // app.callback.ErrorCallback
    public final void onError(Throwable th, String str) {
        // Both mode values take the same path, so ResultObserver's choice of mode 0 or 1 changes
        // nothing here.
        switch (this.mode) {
            case 0:
                int i = ScanThumbnailFragment2.defaultFlag;
                this.owner.showEmptyState();
                return;
            default:
                int i2 = ScanThumbnailFragment2.defaultFlag;
                this.owner.showEmptyState();
                return;
        }
    }
}
