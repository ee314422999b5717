/*
 * Error callback for the favourite thumbnail page. The kind fixed at construction picks the
 * branch, and both branches end by showing the fragment's empty state; kind 0 does so silently,
 * while any other kind first logs the failure message.
 */
package app.screen.scan;

import app.callback.ErrorCallback;
import app.log.DebugLog;

import java.util.Objects;

public final class FavoriteErrorCallback implements ErrorCallback {
    public final int kind;
    public final FavoriteScanThumbnailFragment fragment;

    public FavoriteErrorCallback(FavoriteScanThumbnailFragment favoriteScanThumbnailFragment, int kind) {
        this.kind = kind;
        this.fragment = favoriteScanThumbnailFragment;
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        // FavoriteTemplateObserver passes kind 0 when thumbnail analysis fails and kind 1 when
        // loading the favourite records fails.
        switch (this.kind) {
            case 0:
                FavoriteScanThumbnailFragment favoriteScanThumbnailFragment = this.fragment;
                int noKind = FavoriteScanThumbnailFragment.NO_KIND;
                favoriteScanThumbnailFragment.showEmptyState();
                return;
            default:
                FavoriteScanThumbnailFragment otherFragment = this.fragment;
                int otherNoKind = FavoriteScanThumbnailFragment.NO_KIND;
                Objects.requireNonNull(otherFragment);
                DebugLog.log("MainFavoriteScanThumbnailFragment", "getFavoriteTemplateIds", "template", "onFailure", message);
                otherFragment.showEmptyState();
                return;
        }
    }
}
